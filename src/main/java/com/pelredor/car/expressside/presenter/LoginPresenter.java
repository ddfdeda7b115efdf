/*
 * Handles login by mobile or by username, auth-code requests and password changes, each through
 * the login service built from the inherited mRetrofit. Every method applies RxScheduler's
 * flowable transformer, subscribes a CustomSubscriber with mView, and adds the subscription to
 * mCompositeDisposable. Each method then calls the matching view callback before the subscriber's
 * own onNext. Both login methods return a MobileLoginModel, so the view receives the same type
 * whichever way the user signs in. getAuthcode is the only call here that passes false as the
 * subscriber flag, and the other three pass true.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.LoginContract;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;
import com.pelredor.car.expressside.param.AccountLoginParam;
import com.pelredor.car.expressside.param.AuthcodeParam;
import com.pelredor.car.expressside.param.ChangePasswordParam;
import com.pelredor.car.expressside.param.MobileLoginParam;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter{

    @Override
    public void mobileLogin(MobileLoginParam param) {
        // This class keeps nothing from the returned model, so any session data must be taken from
        // it inside mobileLoginSuccess.
        mCompositeDisposable.add(mRetrofit.create(Apis.LoginService.class).mobileLogin(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<MobileLoginModel>(mView, true){
                    @Override
                    public void onNext(MobileLoginModel model) {
                        mView.mobileLoginSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }

    @Override
    public void usernameLogin(AccountLoginParam param) {
        mCompositeDisposable.add(mRetrofit.create(Apis.LoginService.class).usernameLogin(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<MobileLoginModel>(mView, true){
                    @Override
                    public void onNext(MobileLoginModel model) {
                        mView.usernameLoginSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }

    @Override
    public void getAuthcode(AuthcodeParam param) {
        // The param's authCodeType and mobile are sent as set, and an authCodeType that was never
        // set holds 0.
        mCompositeDisposable.add(mRetrofit.create(Apis.LoginService.class).getAuthcode(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, false){
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.getAuthcodeSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }

    @Override
    public void changePassword(ChangePasswordParam param) {
        mCompositeDisposable.add(mRetrofit.create(Apis.LoginService.class).changePassword(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, true){
                    @Override
                    public void onNext(SingleMessage model) {
                        // This runs only when the subscriber receives a value, because an error
                        // ends the stream without calling onNext, so failures never reach this
                        // callback.
                        mView.changePasswordSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }
}
