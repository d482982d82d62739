package com.dalrario.lbdspt.redpacket;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrario.lbdspt.R;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the red-packet screens: the pay password typed on PayPasswordDialog's keypad, texts. */
final class RedPacketTesting {
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
            R.id.key_7, R.id.key_8, R.id.key_9};

    private RedPacketTesting() {
    }

    /** Types the digits (no digit twice in a row: the double-click guard) on the open pay password dialog. */
    static void typePayPassword(FragmentActivity activity, String digits) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pay = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayPasswordDialog");
        Dialog window = pay.getDialog();
        for (char c : digits.toCharArray()) {
            window.findViewById(KEYS[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
