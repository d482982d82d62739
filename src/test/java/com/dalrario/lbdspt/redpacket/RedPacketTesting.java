/*
 * Every helper idles or advances the main looper where the screens post work, so callers can
 * assert right after a call. Chat screens are opened through SessionHelper exactly as the app
 * starts them, and rows are forced through measure and layout so their views exist.
 */
package com.dalrario.lbdspt.redpacket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.session.SessionHelper;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Test support for the red-packet screens: the chat screen, the pay password typed on the keypad, rows, texts. */
final class RedPacketTesting {
    /**
     * Indexed by digit: KEYS[c - '0'] turns '7' into key_7.
     */
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6,
            R.id.key_7, R.id.key_8, R.id.key_9};

    private RedPacketTesting() {
    }

    /** The chat screen that SessionHelper opens for a P2P account or a team. */
    static MessageActivity openChat(String sessionId, boolean team) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (team) {
            SessionHelper.startTeamSession(host, sessionId);
        } else {
            SessionHelper.startP2PSession(host, sessionId);
        }
        // Built from the intent SessionHelper started, so the chat opens the same session the app
        // would.
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** Types the digits (no digit twice in a row: the double-click guard) on the open pay password dialog. */
    static void typePayPassword(FragmentActivity activity, String digits) {
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets a pending fragment transaction add the dialog before the tag lookup.
        DialogFragment pay = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PayPasswordDialog");
        Dialog window = pay.getDialog();
        // Fails early unless the key digits are dark, with luminance below 0.5.
        assertTrue(Color.luminance(((TextView) window.findViewById(R.id.key_1)).getCurrentTextColor()) < 0.5f);
        for (char c : digits.toCharArray()) {
            // A non-digit character indexes outside KEYS: 'a' - '0' = 49 throws
            // ArrayIndexOutOfBoundsException.
            window.findViewById(KEYS[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click past AspectDoubleClick's interval, so a second click on the same view counts too. */
    static void click(View view) {
        // Advances the main looper clock by 600 ms, so the previous click lies that far in the
        // past.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** A row of a RecyclerView, laid out. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // An exact 480 by 4000 pixel measure and layout make the RecyclerView create its visible
        // rows without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // position is a child index. It matches the adapter position only while the first item is
        // at the top, and rows past 4000 pixels come back null.
        return list.getChildAt(position);
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // missing.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
