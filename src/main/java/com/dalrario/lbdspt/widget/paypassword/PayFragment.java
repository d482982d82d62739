/*
 * Shows a top-anchored payment password dialog whose close icon dismisses it. onCreateDialog
 * builds the window, then bindViews links the password view to the on-screen keypad and passes the
 * caller's input callback along. onStart then switches off background dimming. Clicks go through
 * the AspectJ double-click aspect, and onClickBody does the dismissing.
 */
package com.dalrario.lbdspt.widget.paypassword;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import io.reactivex.annotations.NonNull;

import org.aspectj.runtime.reflect.Factory;
import p.a.y.e.a.s.e.net.PayFragmentClosure;
import org.aspectj.lang.JoinPoint;

public class PayFragment extends DialogFragment implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public PayPwdView pwdView;
    /**
     * Callers set this before the dialog is created, because bindViews reads it only once.
     */
    public PayPwdView.InputCallBack inputCallback;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("PayFragment.java", PayFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.widget.paypassword.PayFragment",
                        "android.view.View", "v", "", "void"), 70);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is non-null here because onCreateDialog has already run.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero means the content behind the dialog stays undimmed.
        params.dimAmount = 0;
        window.setAttributes(params);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PayDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before bindViews, whose findViewById calls search this
        // layout.
        dialog.setContentView(R.layout.fragment_pay);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PayWindowAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT with TOP gravity makes the dialog span the screen width at the top edge.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        bindViews(dialog);
        return dialog;
    }

    public final void bindViews(Dialog dialog) {
        Bundle bundle = getArguments();
        // With no arguments the content text keeps whatever the layout gives it.
        if (bundle != null) {
            TextView tvContent = dialog.findViewById(R.id.tv_pay_content);
            tvContent.setText(bundle.getString("extra_content"));
        }

        pwdView = dialog.findViewById(R.id.pay_pwd_view);
        PwdInputMethodView inputMethodView = dialog.findViewById(R.id.pwd_input_method_view);
        pwdView.setInputMethodView(inputMethodView);
        // Passes whatever inputCallback holds now; changing the field later does not update
        // pwdView.
        pwdView.setInputCallBack(inputCallback);

        // Only the close icon routes clicks to this fragment.
        dialog.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    public static final void onClickBody(PayFragment fragment, View v, JoinPoint joinPoint) {
        // Other views are ignored, since the close icon is the only view this fragment listens to.
        if (v.getId() == R.id.iv_close) {
            fragment.dismiss();
        }
    }

    // The double-click aspect decides whether onClickBody runs.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            aspect.onClickListener(new PayFragmentClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
