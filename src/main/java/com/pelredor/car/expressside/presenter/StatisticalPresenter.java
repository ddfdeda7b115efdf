/*
 * Requests the wallet list through the statistical service interface and forwards the
 * GetWalletListModel to the view. The method takes no arguments, so any filtering must happen on
 * the server or in the view.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.StatisticalContract;
import com.pelredor.car.expressside.model.GetWalletListModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;

public class StatisticalPresenter extends BasePresenter<StatisticalContract.View> implements StatisticalContract.Presenter {
    @Override
    public void getWalletList() {
        // The service here is Apis.statistical, not WalletService, although the reply type names a
        // wallet list.
        mCompositeDisposable.add(mRetrofit.create(Apis.statistical.class)
                .getWalletList()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<GetWalletListModel>(mView, false) {
                    @Override
                    public void onNext(GetWalletListModel model) {
                        // The model reaches the view first, then CustomSubscriber.onNext runs.
                        mView.getWalletListSuccess(model);
                        super.onNext(model);
                    }
                }));
    }
}
