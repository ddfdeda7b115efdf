/*
 * Shows each DemoItem as a demo_list_item row, with its title in a text view and its image loaded
 * into an image view through ImageLoader using the adapter's context.
 */
package com.pelredor.car.expressside.demo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.demo.model.DemoItem;
import com.pelredor.car.expressside.glide.ImageLoader;

public class DemoListActivityAdapter extends BaseQuickAdapter<DemoItem, BaseViewHolder> {

    public DemoListActivityAdapter() {
        super(R.layout.demo_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DemoItem item) {
        helper.setText(R.id.textView, item.getTitle());
        ImageView imageView = helper.getView(R.id.imageView);
        ImageLoader.loadImage(mContext, item.getImage(), imageView);
    }
}
