/*
 * Binds order records to order_list_item rows, with the button label and clickable areas chosen by
 * the orderStatus given at construction. Each record's processExtension JSON string is parsed with
 * Gson into a model for its type: type 2 into OrderListTypeExpressModel, and type 3 into
 * OrderListItemModel, whose goods list feeds a nested OrderListCommodityAdapter. The row then
 * shows the start and end addresses, type name, time, a remark line, and a fee summed from the
 * record's amount fields and converted from hundredths to two decimals.
 */
package com.pelredor.car.expressside.adapter.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.model.NewOrderContentJson;
import com.pelredor.car.expressside.model.OrderListItemModel;
import com.pelredor.car.expressside.model.OrderListModel;
import com.pelredor.car.expressside.model.OrderListTypeExpressModel;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListModel.RecordsBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; 1 gives grab-order rows with the whole row clickable, and
     * any other value gives view-details rows.
     */
    private int orderStatus;
    /**
     * Holds the nested adapter created by the latest convert call; each call replaces it, and type
     * 3 rows fill it with their goods.
     */
    private OrderListCommodityAdapter mAdapter;


    public OrderListAdapter(int orderStatus) {
        super(R.layout.order_list_item);
        this.orderStatus=orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel.RecordsBean item) {
        // Button taps reach the child-click listener in every mode; the row container is added as
        // a click target only when orderStatus is 1.
        helper.addOnClickListener(R.id.get_order_button);

        TextView getOrderButton = helper.getView(R.id.get_order_button);
        TextView limitTime = helper.getView(R.id.limit_time);

        // A new layout manager and nested adapter are attached on each bind, so the goods list of
        // a recycled row starts empty and only type 3 rows fill it.
        RecyclerView commodityRecyclerView = helper.getView(R.id.commodity_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commodityRecyclerView.setLayoutManager(manager);
        mAdapter = new OrderListCommodityAdapter();
        commodityRecyclerView.setAdapter(mAdapter);

        DecimalFormat df=new DecimalFormat("######0.00");

        ImageView commodityStartImage = helper.getView(R.id.commodity_start_image);
        ImageView commodityEndImage = helper.getView(R.id.commodity_end_image);

        ImageView runStartImage = helper.getView(R.id.run_start_image);
        ImageView runEndImage = helper.getView(R.id.run_end_image);

        // Both branches hide limit_time, so it stays gone for every status.
        if (orderStatus==1){
            helper.addOnClickListener(R.id.order_item);
            getOrderButton.setText("抢单");
            limitTime.setVisibility(View.GONE);
        }else {
            getOrderButton.setText("查看详情");
            limitTime.setVisibility(View.GONE);
        }

        // Type 2 shows the run markers and hides the commodity markers; type 3 does the reverse.
        if (item.getType()==2){
            // Here processExtension holds a JSON object whose toAddress, content and
            // orderProcessKey drive the fields below.
            OrderListTypeExpressModel model = new Gson().fromJson(item.getProcessExtension(), OrderListTypeExpressModel.class);

            commodityStartImage.setVisibility(View.INVISIBLE);
            commodityEndImage.setVisibility(View.INVISIBLE);

            runStartImage.setVisibility(View.VISIBLE);
            runEndImage.setVisibility(View.VISIBLE);


            if (!TextUtils.isEmpty(item.getAddress())){
                // The text of App.adde is removed from the start address and that of App.addr from
                // the end address, at every place it occurs.
                helper.setText(R.id.start_address,item.getAddress().replace(App.adde,""));
            }else {
                helper.setText(R.id.start_address,"");
            }
            if (!TextUtils.isEmpty(model.getToAddress())){
                helper.setText(R.id.end_address,model.getToAddress().replace(App.addr,""));
            }else {
                helper.setText(R.id.end_address,"");
            }

            //订单标签
            helper.setText(R.id.service_type,item.getTypeName());
            helper.setText(R.id.release_time,"下单时间："+item.getCreateTime());

            // With no orderProcessKey, content is a free-text remark; with one, content is itself
            // a JSON array of NewOrderContentJson entries, parsed in a second step.
            if (TextUtils.isEmpty(model.getOrderProcessKey())){
                if (!TextUtils.isEmpty(model.getContent())){
                    helper.setText(R.id.content,"备注:"+model.getContent());
                }else {
                    helper.setText(R.id.content,"备注:空空如也~");
                }
            }else {
                if (!TextUtils.isEmpty(model.getContent())){
                    Gson mgson = new Gson();
                    List<NewOrderContentJson> list = mgson.fromJson(model.getContent(), new TypeToken<List<NewOrderContentJson>>(){}.getType());//取得这个集合
                    if (list!=null){
                        if (list.size()==0){
                            helper.setText(R.id.content,"备注 : "+"空空如也~");
                        }else {
                            // Several entries are joined by 、 before the multi-item suffix, so
                            // entries named A and B give "A、B"; a single entry shows its name and
                            // its commodityCount instead.
                            if (list.size()>1){
                                StringBuilder s=new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    // The separator is added only after the first name, so no
                                    // separator leads or trails.
                                    if (s.length()>0){
                                        s.append("、");
                                    }
                                    s.append(list.get(i).getCommodityName());
                                }
                                helper.setText(R.id.content,"备注"+" : "+s.toString()+"  等多件商品");
                            }else {
                                helper.setText(R.id.content,"备注"+" : "+list.get(0).getCommodityName()+"  共"+list.get(0).getCommodityCount()+"件商品");
                            }

                        }
                    }
                }else {
                    helper.setText(R.id.content,"备注 : 空空如也~");
                }
            }


            // Type 2 sums the current, express, night and on-door amounts in hundredths; for
            // example, 500+300+0+200 = 1000 shows as 10.00, and a sum of zero shows a bare "0"
            // rather than 0.00.
            int expressPrice = item.getCurrentAmount()+item.getExpressAmount()+item.getNightAmount()+item.getOnDoorAmount();
            if (expressPrice!=0){
                helper.setText(R.id.amount,String.valueOf(df.format((double)expressPrice/100)));
            }else {
                helper.setText(R.id.amount,"0");
            }

        }else if (item.getType()==3){
            commodityStartImage.setVisibility(View.VISIBLE);
            commodityEndImage.setVisibility(View.VISIBLE);

            runStartImage.setVisibility(View.INVISIBLE);
            runEndImage.setVisibility(View.INVISIBLE);

            // For type 3 the JSON holds the goods list and a nested express extension whose
            // toAddress is the destination.
            OrderListItemModel model = new Gson().fromJson(item.getProcessExtension(), OrderListItemModel.class);
            mAdapter.setNewData(model.getItemGoods());

            helper.setText(R.id.release_time,"发布时间："+item.getCreateTime());

            //订单标签
            helper.setText(R.id.service_type,item.getTypeName());
            helper.setText(R.id.start_address,item.getAddress().replace(App.adde,""));
            helper.setText(R.id.end_address,model.getExpressProcessExtension().getToAddress().replace(App.addr,""));
            if (!TextUtils.isEmpty(model.getCustomBak())){
                helper.setText(R.id.content,"备注："+model.getCustomBak());
            }else {
                helper.setText(R.id.content,"备注："+"空空如也~");
            }

            // Type 3 leaves out currentAmount; for example, night 100, on-door 0 and express 850
            // give 950, shown as 9.50.
            int expressPrice = item.getNightAmount()+item.getOnDoorAmount()+item.getExpressAmount();
            if (expressPrice!=0){
                helper.setText(R.id.amount,String.valueOf(df.format((double)expressPrice/100)));
            }else {
                helper.setText(R.id.amount,"0");
            }

        }



    }
}
