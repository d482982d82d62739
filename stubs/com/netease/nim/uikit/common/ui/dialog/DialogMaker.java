// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): DialogMaker, one progress dialog at a time.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogMaker {
    private static ProgressDialog progressDialog;

    public static ProgressDialog showProgressDialog(Context context, String message) {
        return showProgressDialog(context, message, true);
    }

    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        if (progressDialog != null && progressDialog.getContext() != context) {
            dismissProgressDialog();
        }
        if (progressDialog == null) {
            // The platform ProgressDialog is used here, while the kit's DialogMaker shows its own
            // EasyProgressDialog.
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException | IllegalStateException e) {
                // its window went away with the activity (or, in tests, with an earlier test's looper)
            }
            progressDialog = null;
        }
    }
}
