/*
 * Binds goods entries to the nested list inside order list rows, showing the cover image, the name
 * and a quantity line, each only when its value is present.
 */
package com.pelredor.car.expressside.adapter.order;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.glide.ImageLoader;
import com.pelredor.car.expressside.model.OrderListItemModel;

public class OrderListCommodityAdapter extends BaseQuickAdapter<OrderListItemModel.ItemGoodsBean, BaseViewHolder> {

    public OrderListCommodityAdapter() {
        super(R.layout.order_list_commodity_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItemModel.ItemGoodsBean item) {
        ImageView commodityImage = helper.getView(R.id.commodity_image);
        // An empty cover URL skips the image load, so the view keeps the image it already holds.
        if (!TextUtils.isEmpty(item.getCoverImage())){
            ImageLoader.loadImage(mContext,item.getCoverImage(),commodityImage);
        }

        if (!TextUtils.isEmpty(item.getGoodsName())){
            helper.setText(R.id.commodity_name,item.getGoodsName());
        }

        // A count of 3 shows as "数量：3", while a count of 0 writes nothing to the view.
        if (item.getGoodsNumber()!=0){
            helper.setText(R.id.commodity_count,"数量："+String.valueOf(item.getGoodsNumber()));
        }

    }
}
