/*
 * Fetches one page of DemoItem data through DemoService.getListData, passes it through
 * RxScheduler's transformer and hands the list to the view. The subscription is added to
 * mCompositeDisposable.
 */
package com.pelredor.car.expressside.demo.presenter;

import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.demo.DemoApis;
import com.pelredor.car.expressside.demo.contract.DemoListActivityContract;
import com.pelredor.car.expressside.demo.model.DemoItem;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;

import java.util.List;

public class DemoListActivityPresenter extends BasePresenter<DemoListActivityContract.View> implements DemoListActivityContract.Presenter {

    @Override
    public void getListData(int action, int currentPage) {
        mCompositeDisposable.add(mRetrofit.create(DemoApis.DemoService.class)
                .getListData(action, currentPage)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<List<DemoItem>>(mView, false) {
                    @Override
                    public void onNext(List<DemoItem> o) {
                        // The action argument is handed back unchanged, so the view knows which
                        // request this list answers; the view call comes before super.onNext.
                        mView.getDataSuccess(o, action);
                        super.onNext(o);
                    }
                })
        );
    }

}
