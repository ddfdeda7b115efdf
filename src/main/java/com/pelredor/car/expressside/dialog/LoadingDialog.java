/*
 * Shows a non-cancelable dialog whose content is a loading animation taken from the loading_layout
 * resource. onCreate inflates that layout and finds the indicator. show, hide and dismiss start or
 * stop the indicator before passing the call on to the dialog.
 */
package com.pelredor.car.expressside.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.pelredor.car.expressside.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends AlertDialog {

    AVLoadingIndicatorView indicatorView;
    public LoadingDialog(@NonNull Context context) {
        // Only this public constructor applies the LoadingDialog style; the protected ones leave
        // theming to subclasses.
        super(context, R.style.LoadingDialog);
    }

    protected LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // indicatorView is set only in onCreate, which the dialog runs during its first show, so
        // on that first call it is still null and only the dialog itself is shown.
        if (indicatorView != null) {
            indicatorView.show();
        }
        super.show();
    }

    @Override
    public void hide() {
        if (indicatorView != null) {
            indicatorView.hide();
        }
        super.hide();
    }

    @Override
    public void dismiss() {
        if (indicatorView != null) {
            indicatorView.hide();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_layout, null);
        indicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.indicator_view);
        // With cancelable false, the back key and outside taps cannot close it, so callers must
        // dismiss it themselves.
        this.setCancelable(false);
        setContentView(view);
    }
}
