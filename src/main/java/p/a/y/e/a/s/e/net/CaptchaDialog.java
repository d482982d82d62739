/*
 * A captcha dialog. The caller sets the listener, then calls showCaptcha with the image URL and a
 * cancelable flag. Tapping the image calls loadCaptcha again, and the OK button hands the trimmed
 * code to the listener. loadCaptcha moves the URL onto the pay base before Glide fetches it.
 */
package p.a.y.e.a.s.e.net;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalrario.apilibrary.http.HttpServiceManager;
import com.dalrario.lbdspt.R;

import okhttp3.HttpUrl;

/**
 * Shows a captcha image (tap for a new one) and hands the typed code to the listener.
 */
public class CaptchaDialog extends Dialog {
    public OnCaptchaListener onCaptchaListener;
    public String captchaUrl;
    public ImageView captchaImage;
    public EditText captchaInput;

    public CaptchaDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_captcha);
        captchaImage = findViewById(R.id.captcha_image);
        captchaInput = findViewById(R.id.captcha_input);
        captchaImage.setOnClickListener(v -> loadCaptcha());
        // An empty or blank code leaves the dialog open and calls nothing. Otherwise the dialog is
        // dismissed first and then the listener gets the code, so a listener must be set before OK
        // is pressed.
        findViewById(R.id.captcha_ok).setOnClickListener(v -> {
            String code = captchaInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            dismiss();
            onCaptchaListener.onCaptchaVerified(code);
        });
    }

    public void setOnCaptchaListener(OnCaptchaListener listener) {
        onCaptchaListener = listener;
    }

    public void showCaptcha(String url, boolean cancelable) {
        captchaUrl = url;
        setCancelable(cancelable);
        // The input is cleared on every show, so a reshown dialog never keeps the previous code.
        captchaInput.setText("");
        loadCaptcha();
        show();
    }

    /**
     * The captcha comes from the pay domain's base URL (HttpServiceManager), like every pay call.
     */
    public void loadCaptcha() {
        // HttpUrl.get throws IllegalArgumentException when captchaUrl isn't a valid http or https
        // URL.
        HttpUrl url = HttpUrl.get(captchaUrl);
        HttpUrl base = HttpServiceManager.getBaseUrl("pay");
        if (base != null) {
            // Scheme, host, port and path prefix come from the base, while the captcha's query
            // stays. For example, base path "/api/" plus captcha path "/captcha/img" gives
            // "/api/captcha/img"; substring(1) drops the captcha's leading slash. When there is no
            // base, the URL is used unchanged.
            url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                    .encodedPath(base.encodedPath() + url.encodedPath().substring(1)).build();
        }
        // Both caches are skipped, so every tap fetches a fresh image from the same URL instead of
        // showing a cached one.
        Glide.with(getContext()).load(url.toString()).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(captchaImage);
    }

    public interface OnCaptchaListener {
        void onCaptchaVerified(String value);
    }
}
