/*
 * Defines the view and the presenter for listing express reviews page by page and for replying to
 * a user's review. Both presenter methods take the full endpoint address as their first argument.
 * The list call also takes its query parameters as a string map.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.CodeMsgDataModel;
import com.pelredor.car.expressside.model.ExpressCommentsModel;
import com.pelredor.car.expressside.param.ReplyUserParam;

import java.util.Map;

public class CommentsContract {
    public interface View extends BaseView {
        void getExpressCommentsListSuccess(ExpressCommentsModel model);

        void replyUserCommentSuccess(CodeMsgDataModel model);
    }

    public interface Presenter extends RxPresenter<View> {
        /** authorize 实际是完整的接口地址 */
        void getExpressCommentsList(String authorize, Map<String, String> pageMap);

        void replyUserComment(String authorize, ReplyUserParam replyUserParam);
    }
}
