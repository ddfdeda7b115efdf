/*
 * Binds order goods to order_details_list_item rows, loading the cover image through ImageLoader
 * and showing the goods name as the title and the goods spec as the content.
 */
package com.pelredor.car.expressside.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.glide.ImageLoader;
import com.pelredor.car.expressside.model.OrderListItemModel;

public class OrderDetailsListAdapter extends BaseQuickAdapter<OrderListItemModel.ItemGoodsBean, BaseViewHolder> {
    public OrderDetailsListAdapter() {
        super(R.layout.order_details_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItemModel.ItemGoodsBean item) {
        ImageView image = helper.getView(R.id.image);
        ImageLoader.loadImage(mContext,item.getCoverImage(),image);

        // Name and spec are set as given, with no fallback for empty values.
        helper.setText(R.id.title,item.getGoodsName());
        helper.setText(R.id.content,item.getGoodsSpec());

    }
}
