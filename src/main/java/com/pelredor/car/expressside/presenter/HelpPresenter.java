/*
 * Requests one page of help content and hands the HelpModel to the view. All five arguments,
 * including the boxed page number, are forwarded unchanged to the help service built from the
 * inherited mRetrofit. The subscription is added to mCompositeDisposable, and the view callback
 * runs before the CustomSubscriber's own onNext.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.HelpContract;
import com.pelredor.car.expressside.model.HelpModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;

public class HelpPresenter extends BasePresenter<HelpContract.View> implements HelpContract.Presenter{

    @Override
    public void getHelp(String authorize, Integer page,String typeCode ,String mainTypeCode ,String appCode) {
        mCompositeDisposable.add(mRetrofit.create(Apis.helpService.class).getHelp(authorize, page,typeCode ,mainTypeCode ,appCode)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<HelpModel>(mView, false){
                    @Override
                    public void onNext(HelpModel model) {
                        mView.getHelpSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }
}
