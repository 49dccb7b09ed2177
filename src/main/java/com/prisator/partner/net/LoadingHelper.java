/*
 * Shows and hides one loading dialog for a context, creating it on first use and reusing it
 * afterwards; the dialog cannot be closed with the back button or by touching outside it.
 */
package com.prisator.partner.net;

import android.content.Context;

import com.prisator.partner.widget.LoadingDialog;

public class LoadingHelper implements LoadingView {

    private Context context;
    LoadingDialog loadingDialog;

    public LoadingHelper(Context context) {
        this.context = context;
    }

    private void showDefaultDialog() {
        showDialog("");
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading(String hint) {
        // The hint is not passed on; the dialog is always shown with an empty message.
        showDefaultDialog();
    }

    public void dismissDialog() {
        // Dismisses only a dialog that exists and is showing, so hiding before any show does
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);// 默认不能用取消按钮关闭
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        if (message != null) {
            loadingDialog.setMessage(message);
        }
    }


}
