/*
 * Butter Knife binding for DemoLoadImageActivity. It finds seven image views in the source view
 * and casts each to its declared type: a plain ImageView, CircleImageView or RoundedImageView.
 * Each view is stored on the activity and its clicks go to the single onViewClicked handler, which
 * receives the clicked view to tell them apart. Every view is also kept in a viewImageViewN field
 * so that unbind can later remove the listener from the same view. unbind runs once per binding:
 * it clears the activity fields, detaches every listener and drops the kept references.
 */
package com.pelredor.car.expressside.demo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.pelredor.car.expressside.R;

public class DemoLoadImageActivity_ViewBinding implements Unbinder {
    private DemoLoadImageActivity target;

    /**
     * Kept only so that unbind can call setOnClickListener(null) on these views after the
     * activity's fields have been cleared.
     */
    private View viewImageView0;
    private View viewImageView1;
    private View viewImageView2;
    private View viewImageView3;
    private View viewImageView4;
    private View viewImageView5;
    private View viewImageView6;

    @UiThread
    public DemoLoadImageActivity_ViewBinding(DemoLoadImageActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DemoLoadImageActivity_ViewBinding(final DemoLoadImageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The message names both the field and the
        // click method, so a failure shows which binding broke.
        view = Utils.findRequiredView(source, R.id.imageView0, "field 'imageView0' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView.
        target.imageView0 = Utils.castView(view, R.id.imageView0, "field 'imageView0'", ImageView.class);
        viewImageView0 = view;
        // The debouncing listener lets one click through and drops further clicks until the next
        // frame is posted, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onViewClicked'");
        target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", CircleImageView.class);
        viewImageView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onViewClicked'");
        target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", CircleImageView.class);
        viewImageView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up by R.id.image_view3; the other six ids use the imageViewN form.
        view = Utils.findRequiredView(source, R.id.image_view3, "field 'imageView3' and method 'onViewClicked'");
        target.imageView3 = Utils.castView(view, R.id.image_view3, "field 'imageView3'", ImageView.class);
        viewImageView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView4, "field 'imageView4' and method 'onViewClicked'");
        // Cast to RoundedImageView. This view and the two after it fail here if the layout
        // declares a different view class.
        target.imageView4 = Utils.castView(view, R.id.imageView4, "field 'imageView4'", RoundedImageView.class);
        viewImageView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView5, "field 'imageView5' and method 'onViewClicked'");
        target.imageView5 = Utils.castView(view, R.id.imageView5, "field 'imageView5'", RoundedImageView.class);
        viewImageView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView6, "field 'imageView6' and method 'onViewClicked'");
        target.imageView6 = Utils.castView(view, R.id.imageView6, "field 'imageView6'", RoundedImageView.class);
        viewImageView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DemoLoadImageActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView0 = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;
        target.imageView5 = null;
        target.imageView6 = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        viewImageView0.setOnClickListener(null);
        viewImageView0 = null;
        viewImageView1.setOnClickListener(null);
        viewImageView1 = null;
        viewImageView2.setOnClickListener(null);
        viewImageView2 = null;
        viewImageView3.setOnClickListener(null);
        viewImageView3 = null;
        viewImageView4.setOnClickListener(null);
        viewImageView4 = null;
        viewImageView5.setOnClickListener(null);
        viewImageView5 = null;
        viewImageView6.setOnClickListener(null);
        viewImageView6 = null;
    }
}
