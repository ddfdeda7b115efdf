/*
 * Binds order goods to commodity_item rows: the cover image through ImageLoader, the name, the
 * price after a ¥ sign, and the quantity after an X.
 */
package com.pelredor.car.expressside.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.glide.ImageLoader;
import com.pelredor.car.expressside.model.OrderListItemModel;

import java.text.DecimalFormat;

public class CommodityAdapter extends BaseQuickAdapter<OrderListItemModel.ItemGoodsBean, BaseViewHolder> {
    public CommodityAdapter() {
        super(R.layout.commodity_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListItemModel.ItemGoodsBean item) {
        DecimalFormat df=new DecimalFormat("######0.00");
        ImageView imageView = helper.getView(R.id.imageview);
        ImageLoader.loadImage(mContext,item.getCoverImage(),imageView);
        // Prices are in hundredths; 1999 shows "¥ 19.99" and 0 shows "¥ 0.00".
        helper.setText(R.id.new_price,"¥ "+df.format((double) item.getPrice()/100));
        helper.setText(R.id.name,item.getGoodsName());
        // A goods number of 3 shows as "X3".
        helper.setText(R.id.amount,"X"+item.getGoodsNumber());
    }
}
