/*
 * Binds customer comments to text_evaluation_item rows. Each row gets a star rating from the
 * score, an avatar loaded through ImageLoader from a URL or a default drawable, the commenter's
 * name, the comment text and a formatted creation date. Each empty text field gets a fixed
 * placeholder instead.
 */
package com.pelredor.car.expressside.adapter.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.glide.ImageLoader;
import com.pelredor.car.expressside.model.ExpressCommentsModel;
import com.pelredor.car.expressside.utils.DateUtils;
import com.willy.ratingbar.RotationRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class TextEvaluationAdapter extends BaseQuickAdapter<ExpressCommentsModel.ListBean, BaseViewHolder> {
    public TextEvaluationAdapter() {
        super(R.layout.text_evaluation_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressCommentsModel.ListBean item) {
        // Registers the reply button with the adapter's child-click mechanism, so the item child
        // click listener receives taps on it together with the row position.
        helper.addOnClickListener(R.id.reply_button);

        RotationRatingBar ratingBar = helper.getView(R.id.ratingBar);
        CircleImageView avatar = helper.getView(R.id.avatar);
        ratingBar.setRating(item.getScore());

        // Each pair of branches below sets its view from the item or from a fallback, so the
        // avatar, name and text of a recycled row are always rewritten.
        if (TextUtils.isEmpty(item.getFromUserHead())){
            ImageLoader.loadImage(mContext,R.drawable.ic_touxiang,avatar);
        }else {
            ImageLoader.loadImage(mContext,item.getFromUserHead(),avatar);
        }

        if (TextUtils.isEmpty(item.getFromUserName())){
            helper.setText(R.id.nickname,"用户名是空的");
        }else {
            helper.setText(R.id.nickname,item.getFromUserName());
        }

        if (TextUtils.isEmpty(item.getBak())){
            helper.setText(R.id.content,"这个用户很懒，什么都没有留下~");
        }else {
            helper.setText(R.id.content,item.getBak());
        }

        // A null date empties the view, so a recycled row doesn't keep an earlier row's time.
        if (item.getCreateDate()!=null){
            helper.setText(R.id.create_time,DateUtils.stampToDate(item.getCreateDate()));
        }else {
            helper.setText(R.id.create_time,"");
        }

    }
}
