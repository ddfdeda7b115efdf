/*
 * Binds goods type options to goods_type_dialog_item rows, showing each code label padded for
 * width and a background chosen by the item's clicked flag. The adapter only reads that flag, so
 * the background changes only when the list is bound again after the flag changes.
 */
package com.pelredor.car.expressside.adapter.order;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.model.GoodsTypeModel;

public class GoodsTypeDialogAdapter extends BaseQuickAdapter<GoodsTypeModel, BaseViewHolder> {
    public GoodsTypeDialogAdapter() {
        super(R.layout.goods_type_dialog_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeModel item) {
        // The label view itself is the click target, so child-click handlers receive taps anywhere
        // on the label.
        helper.addOnClickListener(R.id.content);

        TextView content = helper.getView(R.id.content);
        // An empty or null label shows nothing. Two-character labels get four spaces on each side
        // and three-character ones get two.
        if (TextUtils.isEmpty(item.getCodeLabel())){
            helper.setText(R.id.content,"");
        }else if (item.getCodeLabel().length()==2){
            helper.setText(R.id.content,"    "+item.getCodeLabel()+"    ");
        }else if (item.getCodeLabel().length()==3){
            helper.setText(R.id.content,"  "+item.getCodeLabel()+"  ");
        }else {
            // Labels of one character, or of four or more, are shown unpadded.
            helper.setText(R.id.content,item.getCodeLabel());
        }

        // Both branches set a background, so a recycled row always shows the current item's
        // selection state.
        if (item.isClicked()){
            content.setBackgroundResource(R.drawable.item_isselected);
        }else {
            content.setBackgroundResource(R.drawable.item_isnotselected);
        }

    }
}
