/*
 * Butter Knife binding for DemoGridActivity. The constructor finds the grid RecyclerView and the
 * SmartRefreshLayout inside the source view and stores them on the activity, and unbind sets them
 * back to null.
 */
package com.pelredor.car.expressside.demo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelredor.car.expressside.R;

public class DemoGridActivity_ViewBinding implements Unbinder {
    private DemoGridActivity target;

    @UiThread
    public DemoGridActivity_ViewBinding(DemoGridActivity target) {
        // Searches the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DemoGridActivity_ViewBinding(final DemoGridActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView, so a layout without it
        // fails here.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'gridView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemoGridActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.refreshLayout = null;
    }
}
