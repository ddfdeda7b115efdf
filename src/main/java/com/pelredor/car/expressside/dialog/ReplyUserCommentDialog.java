/*
 * Dialog in which the user types a reply to a comment and sends it through a CommentsPresenter.
 * getInstance configures the dialog and stores the ids and names of the comment being answered in
 * static fields. onCreateView binds the views, onActivityCreated creates the presenter and
 * attaches this view, and onDestroyView unbinds and detaches it. Pressing the confirm button
 * either shows an error toast for empty text or sends the reply. On success the dialog shows a
 * toast, posts a refreshComment event over RxBus and closes itself.
 */
package com.pelredor.car.expressside.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.contract.CommentsContract;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.model.CodeMsgDataModel;
import com.pelredor.car.expressside.model.ExpressCommentsModel;
import com.pelredor.car.expressside.param.ReplyUserParam;
import com.pelredor.car.expressside.presenter.CommentsPresenter;
import com.pelredor.car.expressside.utils.ToastUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.mylhyl.circledialog.BaseCircleDialog;

/**
 * 回复用户评论
 */
public class ReplyUserCommentDialog extends BaseCircleDialog implements CommentsContract.View {


    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.sure_button)
    TextView sureButton;
    Unbinder unbinder;
    /**
     * These are static, so each getInstance call overwrites them for every instance, and a click
     * sends the values from the most recent call.
     */
    private static String scoreid;
    private static String replyid;
    private static String replyname;
    private static String replyhead;
    private static String toitemcode;

    CommentsContract.Presenter mPresenter;
    Context mContext;

    /**
     * Builds a centered dialog that the back key can close but outside taps cannot, then records
     * the target comment's data before returning it.
     */
    public static ReplyUserCommentDialog getInstance(String scoreId, String replyId, String replyName, String replyHead, String toItemCode) {
        ReplyUserCommentDialog replyUserCommentDialog = new ReplyUserCommentDialog();

        replyUserCommentDialog.setCanceledBack(true);
        replyUserCommentDialog.setCanceledOnTouchOutside(false);
        replyUserCommentDialog.setGravity(Gravity.CENTER);
        replyUserCommentDialog.setWidth(0.9f);

        scoreid = scoreId;
        replyid = replyId;
        replyname = replyName;
        replyhead = replyHead;
        toitemcode = toItemCode;

        return replyUserCommentDialog;
    }

    @Override
    public View createView(final Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mContext = context;
        // attachToRoot is false, so the view is returned to the caller and is not added to
        // viewGroup here.
        View view = layoutInflater.inflate(R.layout.reply_user_comment_dialog, viewGroup, false);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new presenter is created each time the activity is created, and it is detached in
        // onDestroyView.
        mPresenter = new CommentsPresenter();
        mPresenter.takeView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the label, comment field, confirm button and click handler to the returned view;
        // the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @OnClick({R.id.sure_button})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sure_button) {
            // Only null or zero-length text is rejected, so a reply made only of spaces is still
            // sent.
            if (TextUtils.isEmpty(comment.getText().toString())) {
                ToastUtils.error("请输入评论内容");
            } else {
                ReplyUserParam param = new ReplyUserParam();
                param.setAppCode("20061244");
                // The request carries no creation date and main type code 0; the reply text is
                // read from the field again at send time.
                param.setCreateDate(null);
                param.setMainTypeCode(0);
                param.setReplyComment(comment.getText().toString());
                param.setReplyHead(replyhead);
                param.setReplyId(replyid);
                param.setToItemCode(toitemcode);
                param.setScoreId(scoreid);
                param.setReplyName(replyname);
                param.setReplyHead(replyhead);
                // The URL is Apis.COMMENT_URL followed by the reply endpoint path.
                mPresenter.replyUserComment(Apis.COMMENT_URL + "api/v1/cmScoreCallback/reply", param);
            }
        }
    }

    @Override
    public void getExpressCommentsListSuccess(ExpressCommentsModel data) {

    }

    @Override
    public void replyUserCommentSuccess(CodeMsgDataModel model) {
        ToastUtils.success("回复成功");
        //刷新评论列表
        RxBus.getDefault().post(new MessageEvent("refreshComment"));
        // Closing the dialog leads to onDestroyView, which unbinds the views and detaches the
        // presenter.
        dismiss();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onErrorInfo(String errorMsg, int errorCode) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each binding can be unbound only once, and a second call throws, so this must stay
        // paired with the single bind in onCreateView.
        unbinder.unbind();
        // Detaches this view from the presenter it was attached to in onActivityCreated.
        mPresenter.dropView();
    }
}
