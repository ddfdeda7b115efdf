/*
 * Renders a custom message as a card. It parses the message's attachment string as JSON into a
 * model and fills a label, a type line, a content line and an image from it. inflateContentView
 * caches the views once, and each bindContentView call resets them before filling them again.
 * Received and sent messages take separate branches, both keyed on the model's numeric type.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/****
 * 链接卡片，或者叫提醒卡片 ，您可以参考，或者使用
 *
 */



public class MsgViewHolderWeb extends MsgViewHolderBase {


    /**
     * These are set by inflateContentView from the card layout, and every bind reads them, so
     * binding must come after inflation.
     */
    private RelativeLayout orderLayout;
    private TextView newOrderLabel;
    private TextView orderType;
    private TextView orderContent;

    private ImageView img;


    /**
     * Holds the model parsed during the most recent bind; each bind replaces it, and it can be
     * null afterwards, which layoutDirection checks for.
     */
    CustomMessageJsonModel model;

    public MsgViewHolderWeb(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_web;
    }

    @Override
    protected void inflateContentView() {

        orderLayout = (RelativeLayout) findViewById(R.id.order_layout);
        newOrderLabel = (TextView) findViewById(R.id.new_order_label);
        orderType = (TextView) findViewById(R.id.order_type);
        orderContent = (TextView) findViewById(R.id.order_content);
        img = (ImageView) findViewById(R.id.image);
    }


    @Override
    protected void bindContentView() {

        layoutDirection(getDisplayText());

        orderLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.e("onItemClick()","longClick");
                return false;
            }
        });

        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onItemClick()","click");
            }

        });


        // Receives the raw attachment string, not a field of the parsed model, together with the
        // card layout.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), orderLayout, getDisplayText(), ImageSpan.ALIGN_BOTTOM);


    }

    /**
     * Received messages handle types 1, 6, 10 and 11. Sent messages handle only type 10. A null
     * model, a null type or any other type shows the views as inflated, also in a recycled row.
     */
    private void layoutDirection(String str) {
        // Rows are recycled across messages, so visibility, text and any pending or shown Glide
        // image are reset first. Without this, a hidden type line or an old image could carry over
        // to a card whose type sets neither.
        newOrderLabel.setVisibility(View.VISIBLE);
        orderType.setVisibility(View.VISIBLE);
        img.setVisibility(View.VISIBLE);
        Glide.with(img).clear(img);
        newOrderLabel.setText("");
        orderType.setText("");
        orderContent.setText("");

        if (isReceivedMessage()) {
            // A string that is not valid JSON for the model makes Gson throw, and this method does
            // not catch it.
            model = new Gson().fromJson(str, CustomMessageJsonModel.class);
            // getType() is compared with null, so it is boxed; checking it first keeps the ==
            // comparisons below from unboxing a null.
            if (model == null || model.getType() == null) {

            } else {if (model.getType() == 1) {
                orderType.setText("订单类型:商品购买");
                orderContent.setText(model.getSubTile());
                newOrderLabel.setText(model.getTitle());
                // Example: type 1 with an empty image string hides the image, shows the title as
                // label, 订单类型:商品购买 as type line and subTile as content.
                if (!TextUtils.isEmpty(model.getImage())) {
                    img.setVisibility(View.VISIBLE);
                    Glide.with(img)
                            .load(model.getImage())
                            .into(img);
                } else {
                    img.setVisibility(View.GONE);
                }
            } else if (model.getType() == 6) {
                newOrderLabel.setText("任务通知");
                orderType.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                orderContent.setText(model.getSubTile());
            } else if (model.getType() == 10) {
                // Type 10 swaps the roles of type 1: the title goes to the content line and
                // subTile to the label, with the type line hidden.
                orderType.setVisibility(View.GONE);
                orderContent.setText(model.getTitle());
                newOrderLabel.setText(model.getSubTile());
                if (!TextUtils.isEmpty(model.getImage())) {
                    img.setVisibility(View.VISIBLE);
                    Glide.with(img)
                            .load(model.getImage())
                            .into(img);
                } else {
                    img.setVisibility(View.GONE);
                }
            } else if (model.getType() == 11) {
                // Type 11 leaves only the content line visible.
                newOrderLabel.setVisibility(View.GONE);
                orderType.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                orderContent.setText(model.getSubTile());
            }

            }
        } else {
            Log.e("str", "" + str);
            model = new Gson().fromJson(str, CustomMessageJsonModel.class);
            // A sent message is shown only for type 10, laid out as a received type 10; any other
            // type keeps the reset state.
            if (model != null && model.getType() != null && model.getType() == 10) {
                orderType.setVisibility(View.GONE);
                orderContent.setText(model.getTitle());
                newOrderLabel.setText(model.getSubTile());
                if (!TextUtils.isEmpty(model.getImage())) {
                    img.setVisibility(View.VISIBLE);
                    Glide.with(img)
                            .load(model.getImage())
                            .into(img);
                } else {
                    img.setVisibility(View.GONE);
                }
            }

        }
    }




    // 文本消息内容
    private String getDisplayText() {
        // Returns the attachment as a string, which layoutDirection parses as the model's JSON.
        return message.getAttachStr();
    }


    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }



}
