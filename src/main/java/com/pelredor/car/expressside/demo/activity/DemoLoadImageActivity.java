/*
 * Image-loading demo: initDatas fills seven image addresses in order, and initViews passes each
 * one by index to ImageLoader for one view, so list positions 0 to 6 map to imageView0 to
 * imageView6. Position 3 is loaded as an animated GIF into a plain ImageView, and the rest go to
 * plain, circular or rounded views whose shape comes from the widget type, not from the loader
 * call. Clicks on every image are wired, but no case does anything yet.
 */
package com.pelredor.car.expressside.demo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DemoLoadImageActivity extends BaseActivity {

    @BindView(R.id.imageView0)
    ImageView imageView0;
    @BindView(R.id.imageView1)
    CircleImageView imageView1;
    @BindView(R.id.imageView2)
    CircleImageView imageView2;
    @BindView(R.id.image_view3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    RoundedImageView imageView4;
    @BindView(R.id.imageView5)
    RoundedImageView imageView5;
    @BindView(R.id.imageView6)
    RoundedImageView imageView6;

    /**
     * Order matters: initViews reads fixed indexes 0 to 6, so fewer than seven entries would throw
     * IndexOutOfBoundsException.
     */
    List<String> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.demo_activity_load_image;
    }

    @Override
    protected void initDatas() {
        images.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1296762306,4030488570&fm=27&gp=0.jpg");
        images.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1356548897,1010417782&fm=27&gp=0.jpg");
        images.add("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1738634527,2764025881&fm=27&gp=0.jpg");
        images.add("http://img1.cfw.cn/editors/attached/image/20170303/20170303105634743474.gif");
        images.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=4261107172,2344349970&fm=27&gp=0.jpg");
        images.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3124420846,409472611&fm=27&gp=0.jpg");
        // This entry repeats the one before it, so imageView5 and imageView6 show the same
        // picture.
        images.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3124420846,409472611&fm=27&gp=0.jpg");
    }

    @Override
    protected void initViews() {
        initToolBar("加载图片", true);
        ImageLoader.loadImage(this, images.get(0), imageView0);
        ImageLoader.loadImage(this, images.get(1), imageView1);
        ImageLoader.loadImage(this, images.get(2), imageView2);

        // Only position 3 uses loadGifImage, so only that view animates.
        ImageLoader.loadGifImage(this, images.get(3), imageView3);
        ImageLoader.loadImage(this, images.get(4), imageView4);
        ImageLoader.loadImage(this, images.get(5), imageView5);
        ImageLoader.loadImage(this, images.get(6), imageView6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate means the lookups run against whatever content view
        // super.onCreate installed.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.imageView0, R.id.imageView1, R.id.imageView2, R.id.image_view3, R.id.imageView4, R.id.imageView5, R.id.imageView6})
    public void onViewClicked(View view) {
        // Every case breaks without action, so giving an image click behaviour means filling in
        // its matching case.
        switch (view.getId()) {
            case R.id.imageView0:
                break;
            case R.id.imageView1:
                break;
            case R.id.imageView2:
                break;
            case R.id.image_view3:
                break;
            case R.id.imageView4:
                break;
            case R.id.imageView5:
                break;
            case R.id.imageView6:
                break;
        }
    }
}
