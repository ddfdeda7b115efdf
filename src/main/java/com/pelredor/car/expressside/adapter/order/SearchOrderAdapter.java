/*
 * Registers search_order_item as the row layout for a list of strings; convert binds nothing, so
 * each row shows only what the layout itself contains.
 */
package com.pelredor.car.expressside.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.car.expressside.R;

public class SearchOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchOrderAdapter() {
        super(R.layout.search_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
