package p.a.y.e.a.s.e.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.widget.paypassword.PayPwdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** PayPasswordDialog through PayFragment, PayPwdView and the keypad, whose clicks pass AspectDoubleClick. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordDialogTest {
    private PayPasswordDialog dialog;
    private Dialog window;
    private String password;

    @Before
    public void showDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new PayPasswordDialog(activity);
        dialog.setPayInfo("发红包：¥ 1.00", true, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
                password = pwd;
                dialog.dismiss();
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        window = dialog.payFragment.getDialog();
    }

    private void press(int keyId) {
        window.findViewById(keyId).performClick();
    }

    @Test
    public void typedSixDigitsReachTheCallback() {
        assertEquals("发红包：¥ 1.00", ((TextView) window.findViewById(R.id.tv_pay_content)).getText().toString());
        for (int key : new int[]{R.id.key_1, R.id.key_2, R.id.key_delete, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7}) {
            press(key);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("134567", password);
        assertFalse(window.isShowing());
    }

    @Test
    public void secondClickOnTheSameKeyWithinTheIntervalIsDropped() {
        PayPwdView pwdView = window.findViewById(R.id.pay_pwd_view);
        press(R.id.key_8);
        press(R.id.key_8);
        assertEquals("8", pwdView.password.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        press(R.id.key_8);
        assertEquals("88", pwdView.password.toString());
        // HideClickListener's body, reached through HideClickListenerClosure
        press(R.id.key_hide);
        assertEquals(View.GONE, window.findViewById(R.id.pwd_input_method_view).getVisibility());
    }
}
