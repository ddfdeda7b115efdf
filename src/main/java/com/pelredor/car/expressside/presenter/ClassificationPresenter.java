/*
 * Fetches the goods types for the given id and hands the list to the view through
 * getGoodsTypeSuccess. The request goes through the inherited mRetrofit and RxScheduler's flowable
 * transformer, and its subscription is added to mCompositeDisposable. The view callback runs
 * before the CustomSubscriber's own onNext.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.ClassificationContract;
import com.pelredor.car.expressside.model.GoodsTypeModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;

import java.util.List;

public class ClassificationPresenter extends BasePresenter<ClassificationContract.View> implements ClassificationContract.Presenter{


    @Override
    public void getGoodsType(String id) {
        // The id is forwarded unchanged, including when it is null.
        mCompositeDisposable.add(mRetrofit.create(Apis.classificationService.class).getGoodsType(id)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<List<GoodsTypeModel>>(mView, false){
                    @Override
                    public void onNext(List<GoodsTypeModel> model) {
                        mView.getGoodsTypeSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }
}
