/*
 * Builds a PayPasswordDialog on a Robolectric FragmentActivity, shows it and takes the Dialog of
 * its payFragment. Each test presses keypad buttons in that window and reads the typed digits from
 * PayPwdView. A second press of the same key right away is dropped. After the looper clock moves
 * 600 ms, the same key counts again. The hide key sets the input keypad to GONE.
 */
package p.a.y.e.a.s.e.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.widget.paypassword.PayPwdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** AspectDoubleClick on the keypad of PayPasswordDialog (a typed password reaching its callback: the red-packet tests). */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordDialogTest {
    private PayPasswordDialog dialog;
    private Dialog window;

    @Before
    public void showDialog() {
        // setup() takes the activity through create, start and resume, so the dialog's fragment
        // can be attached to it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new PayPasswordDialog(activity);
        // The callback only dismisses the dialog; the tests read the typed digits from PayPwdView
        // rather than through this callback.
        dialog.setPayInfo("发红包：¥ 1.00", true, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Runs the pending main-looper work so the fragment's dialog exists before getDialog is
        // read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        // The keys live in the fragment's Dialog window, not in the activity's views, so every
        // lookup goes through this window.
        window = dialog.payFragment.getDialog();
    }

    private void press(int keyId) {
        // performClick runs the key's click listener, which is where a repeated click is checked.
        window.findViewById(keyId).performClick();
    }

    @Test
    public void secondClickOnTheSameKeyWithinTheIntervalIsDropped() {
        PayPwdView pwdView = window.findViewById(R.id.pay_pwd_view);
        // Two immediate presses of key 8 leave a single digit: the second press falls inside the
        // click interval.
        press(R.id.key_8);
        press(R.id.key_8);
        assertEquals("8", pwdView.password.toString());
        // Moves the looper clock 600 ms on, so the next press counts only if the click interval is
        // shorter than 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        press(R.id.key_8);
        assertEquals("88", pwdView.password.toString());
        // HideClickListener's body, reached through HideClickListenerClosure
        press(R.id.key_hide);
        // GONE on the keypad view shows that the hide key's action ran.
        assertEquals(View.GONE, window.findViewById(R.id.pwd_input_method_view).getVisibility());
    }
}
