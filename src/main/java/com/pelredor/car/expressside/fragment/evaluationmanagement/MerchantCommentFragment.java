/*
 * Shows a paged list of comments for one courier, filtered by the score level passed in as
 * commentStatus. initDatas first calls whetherWork on a WorkPresenter. The adapter, the refresh
 * and load-more listeners and the first refresh are set up only when whetherWorkSuccess receives a
 * model with a non-empty user id, so no comment request is sent before that. Both listeners send
 * the same parameter map to CommentsPresenter and differ only in pageNumber. Results and errors
 * come back through getExpressCommentsListSuccess and onErrorInfo, which share pageNum with the
 * listeners, and a "refreshComment" bus event reloads the list.
 */
package com.pelredor.car.expressside.fragment.evaluationmanagement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelredor.car.expressside.ActivityController;
import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.adapter.mine.TextEvaluationAdapter;
import com.pelredor.car.expressside.base.BaseFragment;
import com.pelredor.car.expressside.contract.CommentsContract;
import com.pelredor.car.expressside.contract.WorkContract;
import com.pelredor.car.expressside.dialog.ReplyUserCommentDialog;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.model.CodeMsgDataModel;
import com.pelredor.car.expressside.model.ExpressCommentsModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.presenter.CommentsPresenter;
import com.pelredor.car.expressside.presenter.WorkPresenter;
import com.pelredor.car.expressside.utils.ToastUtils;
import com.pelredor.car.expressside.view.SixRefreshLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class MerchantCommentFragment extends BaseFragment implements WorkContract.View, CommentsContract.View {

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Page sent as pageNumber. It is set to 1 by initDatas and by each refresh, raised by
     * load-more, lowered again by onErrorInfo while above 1, and passed to refreshLayout.onSuccess
     * with each result.
     */
    int pageNum;
    /**
     * Set to 10 in initDatas and sent unchanged with every request.
     */
    int pageSize;
    /**
     * Score level read from the arguments in onCreate and sent as scoreLevel; it stays 0 when the
     * fragment has no arguments.
     */
    int commentStatus;
    TextEvaluationAdapter mAdapter;
    WorkContract.Presenter wPresenter;
    CommentsContract.Presenter mPresenter;

    /**
     * Stores the level in the arguments bundle rather than a field, so onCreate can read it back
     * even when the system recreates the fragment.
     */
    public static MerchantCommentFragment newInstance(int commentStatus) {
        MerchantCommentFragment fragment = new MerchantCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("commentStatus", commentStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commentStatus = getArguments().getInt("commentStatus");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_comment_fragment, container, false);
        // Kept so onDestroyView can clear the refreshLayout binding.
        unbinder = ButterKnife.bind(this, view);
        // Registered with each view, as onDestroyView unregisters
        RxBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        pageNum = 1;
        pageSize = 10;
        // Both presenters are attached before whetherWork is called, because its callback installs
        // listeners that call mPresenter.
        mPresenter = new CommentsPresenter();
        mPresenter.takeView(this);
        wPresenter = new WorkPresenter();
        wPresenter.takeView(this);
        wPresenter.whetherWork();
    }

    @Override
    public void getExpressCommentsListSuccess(ExpressCommentsModel model) {
        // A response can arrive after onDestroyView has unbound refreshLayout, so both a null
        // model and a cleared view are ignored.
        if (model != null && refreshLayout != null) {
            refreshLayout.onSuccess(model.getList(), pageNum);
        }
    }

    @Override
    public void whetherWorkSuccess(WorkStatusModel model) {
        // The user id becomes toItemCode in every request, so without it nothing is loaded and
        // only an error toast is shown.
        if (!TextUtils.isEmpty(model.getUserId())) {
            mAdapter = new TextEvaluationAdapter();
            refreshLayout.setAdapter(mAdapter);
            refreshLayout.setRefreshListener(() -> {
                // A refresh always restarts at the first page; for example, after two load-mores
                // pageNum goes from 3 back to 1.
                pageNum = 1;
                Map<String, String> map = new HashMap<>();
                map.put("appCode", "10010013");
                map.put("mainTypeCode", "0");
                map.put("pageNumber", String.valueOf(pageNum));
                map.put("pageSize", String.valueOf(pageSize));
                map.put("toItemCode", model.getUserId());
                map.put("scoreLevel", String.valueOf(commentStatus));
                mPresenter.getExpressCommentsList(Apis.SHOP_URL + "comment/v1/comment/cmScore/loadScoreBack", map);
            });
            refreshLayout.setLoadMoreListener(() -> {
                // pageNum is incremented before the request and rolled back in onErrorInfo, so a
                // failed load-more asks for that page again next time.
                pageNum++;
                Map<String, String> map = new HashMap<>();
                map.put("appCode", "10010013");
                map.put("mainTypeCode", "0");
                map.put("pageNumber", String.valueOf(pageNum));
                map.put("pageSize", String.valueOf(pageSize));
                map.put("toItemCode", model.getUserId());
                map.put("scoreLevel", String.valueOf(commentStatus));
                mPresenter.getExpressCommentsList(Apis.SHOP_URL + "comment/v1/comment/cmScore/loadScoreBack", map);
            });
            refreshLayout.autoRefresh();
            // The dialog gets the tapped comment's id, its FormUserId, FromUserName and
            // FromUserHead, plus the courier's user id. It is shown on the current activity's
            // fragment manager, not on this fragment's.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.reply_button) {
                    ReplyUserCommentDialog.getInstance(mAdapter.getData().get(position).getId(),
                            mAdapter.getData().get(position).getFormUserId(),
                            mAdapter.getData().get(position).getFromUserName(),
                            mAdapter.getData().get(position).getFromUserHead(),
                            model.getUserId())
                            .show(ActivityController.getCurrentActivity().getSupportFragmentManager(), "ReplyUserCommentDialog");
                }
            });
        } else {
            ToastUtils.error("获取不到快递员信息~");
        }
    }

    // 收到刷新评论事件时重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Messages are compared as strings; any other message is ignored, as is an event that
        // arrives once the binding is cleared.
        if (event.getMessage().equals("refreshComment") && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Nothing happens here after a reply; the list reloads only when a refreshComment event
     * arrives.
     */
    @Override
    public void replyUserCommentSuccess(CodeMsgDataModel model) {

    }

    @Override
    public void beginWorkSuccess(SingleMessage message) {

    }

    @Override
    public void finishWorkSuccess(SingleMessage message) {

    }

    @Override
    public void onErrorInfo(String message, int code) {
        // The base class reports the error first, and then the list leaves its loading state.
        super.onErrorInfo(message, code);
        refreshLayout.onError();
        // Only load-more raises pageNum above 1, so a failed request for page 3 leaves pageNum at
        // 2, while a failed refresh keeps it at 1.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onError(String error) {
        // Plain errors take the same path, using code -1.
        onErrorInfo(error, -1);
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets refreshLayout to null, which is why the success callback and the bus
        // handler check it; both presenters' views are dropped, matching the takeView calls in
        // initDatas.
        super.onDestroyView();
        unbinder.unbind();
        RxBus.getDefault().unregister(this);
        mPresenter.dropView();
        wPresenter.dropView();
    }


}
