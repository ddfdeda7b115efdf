/*
 * Binds wallet transaction records to rows of the transaction_record_item layout, showing the
 * remark or a fixed label, a signed amount converted from integer hundredths to a two-decimal yuan
 * string, and the creation time as given.
 */
package com.pelredor.car.expressside.adapter.home;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.model.WalletRecordingModel;

import java.text.DecimalFormat;

public class TransactionRecordAdapter extends BaseQuickAdapter<WalletRecordingModel.RecordsBean, BaseViewHolder> {

    public TransactionRecordAdapter() {
        super(R.layout.transaction_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletRecordingModel.RecordsBean item) {
        // The pattern always prints two decimals and at least one integer digit, so an amount of 5
        // shows 0.05 and 12345 shows 123.45.
        DecimalFormat df=new DecimalFormat("######0.00");

        //显示备注
        if (!TextUtils.isEmpty(item.getRemark())){
            helper.setText(R.id.income_label,item.getRemark());
        }else {
            // An empty remark shows the layout's label, also in a recycled row.
            helper.setText(R.id.income_label,"交易");
        }

        // Type 1 gets a plus sign and type 2 a minus sign; for example, type 2 with amount 250
        // shows "- 2.50 元".
        if (item.getType()==1){
            helper.setText(R.id.amount,"+ "+df.format((double) item.getAmount()/100)+" 元");
        }else if (item.getType()==2){
            helper.setText(R.id.amount,"- "+df.format((double) item.getAmount()/100)+" 元");
        }

        helper.setText(R.id.create_time,item.getCreateTime());
    }

}
