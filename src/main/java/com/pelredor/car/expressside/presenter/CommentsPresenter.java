/*
 * Loads a page of express comments and posts a reply to a user comment, passing each result to the
 * view. Both requests carry the caller's authorize string and go through the comments service
 * built from the inherited mRetrofit and RxScheduler's flowable transformer. Each request
 * registers its subscription with mCompositeDisposable. In each subscriber the view callback runs
 * before the CustomSubscriber's own onNext.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.CommentsContract;
import com.pelredor.car.expressside.model.CodeMsgDataModel;
import com.pelredor.car.expressside.model.ExpressCommentsModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;
import com.pelredor.car.expressside.param.ReplyUserParam;

import java.util.Map;

public class CommentsPresenter  extends BasePresenter<CommentsContract.View> implements CommentsContract.Presenter {
    @Override
    public void getExpressCommentsList(String authorize, Map<String, String> pageMap) {
        // The second argument is a fixed literal sent with every list request, so callers only
        // choose authorize and the page map.
        mCompositeDisposable.add(mRetrofit.create(Apis.commentsService.class).getExpressCommentsList(authorize, "10010013",pageMap)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<ExpressCommentsModel>(mView, false){
                    @Override
                    public void onNext(ExpressCommentsModel model) {
                        mView.getExpressCommentsListSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }

    @Override
    public void replyUserComment(String authorize, ReplyUserParam replyUserParam) {
        // The reply param goes out exactly as the caller filled it, because no field is set or
        // checked here.
        mCompositeDisposable.add(mRetrofit.create(Apis.commentsService.class).replyUserComment(authorize, replyUserParam)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<CodeMsgDataModel>(mView, false){
                    @Override
                    public void onNext(CodeMsgDataModel model) {
                        mView.replyUserCommentSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }
}
