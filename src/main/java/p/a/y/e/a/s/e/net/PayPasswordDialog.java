/*
 * Wraps one PayFragment for the life of this object. init, or its alias setPayInfo, puts the text
 * under "extra_content" in the fragment's arguments and sets the cancelable flag and the input
 * callback. show then adds the fragment through the activity's support FragmentManager, and
 * dismiss removes it.
 */
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dalrario.lbdspt.widget.paypassword.PayFragment;
import com.dalrario.lbdspt.widget.paypassword.PayPwdView;

/**
 * Asks for the 6-digit pay password in a PayFragment (text, password boxes, keypad) and hands the
 * password to the callback.
 */
public class PayPasswordDialog {
    public final Context context;
    public final PayFragment payFragment = new PayFragment();

    public PayPasswordDialog(Context context) {
        this.context = context;
    }

    public void init(String content, boolean cancelable, PayPwdView.InputCallBack inputCallBack) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_content", content);
        payFragment.setArguments(bundle);
        payFragment.setCancelable(cancelable);
        payFragment.inputCallback = inputCallBack;
    }

    /**
     * This alias passes everything straight to init.
     */
    public void setPayInfo(String content, boolean cancelable, PayPwdView.InputCallBack inputCallBack) {
        init(content, cancelable, inputCallBack);
    }

    public void show() {
        // The context must be a FragmentActivity, or the cast throws ClassCastException. The tag
        // "PayPasswordDialog" names the fragment in the manager.
        payFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "PayPasswordDialog");
    }

    public void dismiss() {
        payFragment.dismiss();
    }
}
