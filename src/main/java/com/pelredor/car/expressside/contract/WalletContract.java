/*
 * Defines the view and the presenter for the wallet: balance, paged records, withdrawal, and
 * checking and setting the transaction password.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WalletBagModel;
import com.pelredor.car.expressside.model.WalletRecordingModel;
import com.pelredor.car.expressside.model.WithdrawModel;
import com.pelredor.car.expressside.param.SetTransactionPswdParam;

public class WalletContract {
    public interface View extends BaseView {
        void getWalletMoneySuccess(WalletBagModel model);

        void getWalletRecordingSuccess(WalletRecordingModel model);

        void setTransactionPswdSuccess(SingleMessage model);

        /** msg 为 "false" 表示尚未设置交易密码 */
        void checkTransactionPswdSuccess(SingleMessage model);

        void userWalletWithdrawSuccess(SingleMessage model);
    }

    public interface Presenter extends RxPresenter<View> {
        /**
         * currentPage and length page the record list.
         */
        void getWalletRecording(int currentPage, int length);

        void getWalletMoney();

        /**
         * Withdrawal takes a WithdrawModel rather than a param class and reports on
         * userWalletWithdrawSuccess.
         */
        void userWalletWithdraw(WithdrawModel withdrawModel);

        /**
         * The answer comes back on checkTransactionPswdSuccess as message text, not as a boolean
         * field.
         */
        void checkTransactionPswd();

        void setTransactionPswd(SetTransactionPswdParam setTransactionPswdParam);
    }
}
