package com.dalrario.lbdspt.user;

import static com.dalrario.lbdspt.user.UserKit.layout;
import static com.dalrario.lbdspt.user.UserKit.text;
import static com.dalrario.lbdspt.user.UserKit.toast;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;
import com.dalrario.lbdspt.user.wallet.MyWalletListActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void myQrCodeDecodesBackToTheAccount() throws Exception {
        UserKit.login(Backend.DEMO);
        MyCodeActivity code = UserKit.open(MyCodeActivity.class, host -> MyCodeActivity.start(host, "u1001"));
        Backend.await(() -> code.qrCodeView.getDrawable() != null);
        assertEquals("演示用户", text(code, R.id.user_name_text));
        Bitmap qr = ((BitmapDrawable) code.qrCodeView.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("**sxu1001_aes1001", new String(Base64.decode(scanned, Base64.DEFAULT)));
    }

    @Test
    public void ledgerLoadsTwentyAPageAndTheNextAtTheBottom() {
        String token = UserKit.login(Backend.DEMO);
        for (int i = 0; i < 25; i++) {
            Backend.call(token, "POST", "api/trade/withdraw", "agrNo", "AGR1", "amount", 1);
        }
        MyWalletListActivity ledger = UserKit.open(MyWalletListActivity.class, MyWalletListActivity::start);
        RecyclerView rows = ledger.findViewById(R.id.recyView);
        Backend.await(() -> rows.getAdapter().getItemCount() == 20);
        layout(rows);
        Backend.await(() -> rows.getAdapter().getItemCount() == 25);
        layout(rows);
        Backend.await(() -> "没有更多数据！".equals(toast()));
        assertEquals("提现", text(ledger, R.id.tv_type));
        assertEquals("-1.0", text(ledger, R.id.tv_balance));
        assertEquals("余额：975.0", text(ledger, R.id.tv_money));
    }
}
