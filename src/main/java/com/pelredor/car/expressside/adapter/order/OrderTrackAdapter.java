package com.pelredor.car.expressside.adapter.order;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.model.OrderTrackModel;

/**
 * Binds one tracking step, and status 1001 turns the step's dot red.
 */
public class OrderTrackAdapter extends BaseQuickAdapter<OrderTrackModel, BaseViewHolder> {
    public OrderTrackAdapter() {
        super(R.layout.order_track_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTrackModel item) {
        TextView circle = helper.getView(R.id.circle);
        helper.setText(R.id.content,item.getTypeName());
        helper.setText(R.id.create_time,item.getCreateTime());

        if ((item.getStatus()==1001)){
            // The cast requires the circle background to be a GradientDrawable. It is mutated so that
            // setColor changes this row's drawable alone; other rows are set back to gray.
            GradientDrawable bg = (GradientDrawable)circle.getBackground().mutate();
            bg.setColor(mContext.getResources().getColor(R.color.red_text_color1));
        }else {
            ((GradientDrawable)circle.getBackground().mutate()).setColor(mContext.getResources().getColor(R.color.gray));
        }
    }
}
