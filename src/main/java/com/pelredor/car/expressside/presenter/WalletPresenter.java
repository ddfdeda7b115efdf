/*
 * Drives the wallet screen through WalletService: paged transaction records, the balance,
 * withdrawal, and checking or setting the transaction password. Every reply goes to a separate
 * success callback on the view. The reads build their subscriber with false; withdraw and
 * setTransactionPswd pass true. Nothing in this presenter links the password check to a
 * withdrawal, so any required order between them must be enforced by the caller.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.WalletContract;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WalletBagModel;
import com.pelredor.car.expressside.model.WalletRecordingModel;
import com.pelredor.car.expressside.model.WithdrawModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;
import com.pelredor.car.expressside.param.SetTransactionPswdParam;

public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {
    @Override
    public void getWalletRecording(int currentPage, int length) {
        // Only the page index and page size are sent; the response model is returned to the view
        // without merging it with earlier pages.
        mCompositeDisposable.add(mRetrofit.create(Apis.WalletService.class)
                .getWalletRecording( currentPage, length)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<WalletRecordingModel>(mView, false) {
                    @Override
                    public void onNext(WalletRecordingModel model) {
                        mView.getWalletRecordingSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void getWalletMoney() {
        // Takes no parameters; the balance is returned as a WalletBagModel.
        mCompositeDisposable.add(mRetrofit.create(Apis.WalletService.class)
                .getWalletMoney()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<WalletBagModel>(mView, false) {
                    @Override
                    public void onNext(WalletBagModel model) {
                        mView.getWalletMoneySuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void userWalletWithdraw(WithdrawModel withdrawModel) {
        // The WithdrawModel is sent as given and is not checked in the presenter; the outcome
        // arrives as a SingleMessage.
        mCompositeDisposable.add(mRetrofit.create(Apis.WalletService.class)
                .userWalletWithdraw(withdrawModel)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, true) {
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.userWalletWithdrawSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void checkTransactionPswd() {
        // The check takes no arguments, and its SingleMessage reply is passed to the view
        // unchanged.
        mCompositeDisposable.add(mRetrofit.create(Apis.WalletService.class)
                .checkTransactionPswd()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, false) {
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.checkTransactionPswdSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void setTransactionPswd(SetTransactionPswdParam setTransactionPswdParam) {
        // The flag is true here, as it is for the withdrawal, and false for the check above.
        mCompositeDisposable.add(mRetrofit.create(Apis.WalletService.class)
                .setTransactionPswd(setTransactionPswdParam)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, true) {
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.setTransactionPswdSuccess(model);
                        super.onNext(model);
                    }
                }));
    }
}
