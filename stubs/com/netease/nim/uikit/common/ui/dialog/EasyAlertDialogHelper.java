// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): EasyAlertDialogHelper ("Diolag" is the kit's spelling).
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class EasyAlertDialogHelper {
    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static Dialog createOkCancelDiolag(Context context, String title, CharSequence message,
                                              boolean cancelable, OnDialogActionListener listener) {
        return createOkCancelDiolag(context, title, message, "确定", "取消", cancelable, listener);
    }

    public static Dialog createOkCancelDiolag(Context context, String title, CharSequence message, String okStr,
                                              String cancelStr, boolean cancelable, OnDialogActionListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okStr, (d, w) -> listener.doOkAction())
                .setNegativeButton(cancelStr, (d, w) -> listener.doCancelAction())
                .create();
    }
}
