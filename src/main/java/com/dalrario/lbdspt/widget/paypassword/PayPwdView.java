/*
 * Keeps the entered digits in password and redraws after every change. onDraw splits the width
 * into six equal boxes and draws a dot for each entered digit, never the digit itself. Input
 * arrives only through the receiver that setInputMethodView registers, and setInputCallBack must
 * be called before a sixth digit is entered.
 */
package com.dalrario.lbdspt.widget.paypassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Six password boxes fed by a PwdInputMethodView: digits fill the boxes as dots, "-1" deletes the
 * last one, and the sixth digit hands the password to the InputCallBack.
 */
public class PayPwdView extends View {
    public static final int PWD_LENGTH = 6;
    public static final String TAG_DELETE = "-1";

    /**
     * Holds the digits entered so far; its length, from 0 to 6, is the number of dots drawn.
     */
    public final StringBuilder password = new StringBuilder();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public InputCallBack inputCallBack;

    public PayPwdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
    }

    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        inputMethodView.setInputReceiver(this::onInput);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * Example: from "12345", tag "6" gives "123456" and calls onInputFinish("123456"). A further
     * digit is not appended, but the length is still 6, so the callback runs again. "-1" on an
     * empty password does nothing.
     */
    public void onInput(String tag) {
        if (TAG_DELETE.equals(tag)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PWD_LENGTH) {
            password.append(tag);
        }
        invalidate();
        if (password.length() == PWD_LENGTH) {
            inputCallBack.onInputFinish(password.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 600×100 view each box is 100 pixels wide, and the dot in box i is centred at (100i
        // + 50, 50) with a radius of 100/6, about 16.7.
        float cell = (float) getWidth() / PWD_LENGTH;
        for (int i = 0; i < PWD_LENGTH; i++) {
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), borderPaint);
            if (i < password.length()) {
                canvas.drawCircle(i * cell + cell / 2, getHeight() / 2f, Math.min(cell, getHeight()) / 6, dotPaint);
            }
        }
    }

    public interface InputCallBack {
        void onInputFinish(String password);
    }
}
