/*
 * A number keypad view that forwards each key tap to one InputCallback as that key's string tag.
 * Inflating its layout and attaching listeners both happen in the constructor; ten digit keys and
 * delete share this view as listener, while hide gets its own HideClickListener. Taps pass through
 * the AspectJ double-click aspect before onClickBody reads the tag and notifies the receiver.
 */
package com.dalrario.lbdspt.widget.paypassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalrario.lbdspt.R;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import org.aspectj.runtime.reflect.Factory;
import p.a.y.e.a.s.e.net.PwdInputMethodViewClosure;
import org.aspectj.lang.JoinPoint;

public class PwdInputMethodView extends LinearLayout implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * onClickBody calls this without a null check, so set it through setInputReceiver before any
     * key can be tapped.
     */
    public InputCallback inputReceiver;

    static {
        initStaticParts();
    }

    public PwdInputMethodView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the keys as children, which the findViewById calls
        // in bindKeyListeners need.
        LayoutInflater.from(context).inflate(R.layout.view_pwd_input_method, this);
        bindKeyListeners();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("PwdInputMethodView.java", PwdInputMethodView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.widget.paypassword.PwdInputMethodView",
                        "android.view.View", "v", "", "void"), 53);
    }

    public final void bindKeyListeners() {
        findViewById(R.id.key_1).setOnClickListener(this);
        findViewById(R.id.key_2).setOnClickListener(this);
        findViewById(R.id.key_3).setOnClickListener(this);
        findViewById(R.id.key_4).setOnClickListener(this);
        findViewById(R.id.key_5).setOnClickListener(this);
        findViewById(R.id.key_6).setOnClickListener(this);
        findViewById(R.id.key_7).setOnClickListener(this);
        findViewById(R.id.key_8).setOnClickListener(this);
        findViewById(R.id.key_9).setOnClickListener(this);
        findViewById(R.id.key_0).setOnClickListener(this);
        // Delete shares the digit path; its tag alone tells the receiver it is not a digit.
        findViewById(R.id.key_delete).setOnClickListener(this);

        // A separate listener, so tapping hide collapses the keypad instead of sending input.
        findViewById(R.id.key_hide).setOnClickListener(new HideClickListener(this));
    }

    public static final void onClickBody(PwdInputMethodView inputMethodView, View v, JoinPoint joinPoint) {
        System.out.println("setInputMethodView-- onClick:");
        // Each key's tag must be a String or null; another type throws ClassCastException here.
        String tag = (String) v.getTag();
        inputMethodView.inputReceiver.onInput(tag);
    }

    // The double-click aspect decides whether onClickBody runs.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            aspect.onClickListener(new PwdInputMethodViewClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void setInputReceiver(InputCallback inputReceiver) {
        this.inputReceiver = inputReceiver;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 密码对应监听事件
     */
    public interface InputCallback {
        /**
         * Gets the tapped key's tag unchanged, such as a digit key's tag or the delete key's tag.
         */
        void onInput(String tag);
    }
}
