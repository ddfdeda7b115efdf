/*
 * On click, builds a link attachment with fixed title, description, link and image values and
 * sends it as a custom message to the current session.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

public class LinkAction extends BaseAction{
    public LinkAction() {
        /***
         * R.drawable.nim_message_plus_photo_selector
         * 对应消息面板“+”号按钮icon 这里你可以更改你的icon
         */
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_textimg);
    }


    @Override
    public void onClick() {

        /***
         * 链接消息
         */

        LinkAttachment attachment = new LinkAttachment();
        attachment.setTitle("暖冬季欢乐送");
        attachment.setDescribe("家具满1000元减100元再返100元现金券！点击查看详情！");
        attachment.setLinkurl("http://www.baidu.com");
        attachment.setImageUrl("显示的图片url");

        // The account and session type come from the base action; the text argument here is
        // 图文链接：暖冬季欢乐送, which is the prefix plus the title.
        sendMessage(MessageBuilder.createCustomMessage(getAccount(),
                getSessionType(),
                "图文链接："+attachment.getTitle(),
                attachment));

    }


}
