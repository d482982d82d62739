/*
 * A dialog without a title that shows the agreement page in a WebView, with agree and cancel
 * buttons. Each button first dismisses the dialog and then calls the matching listener method, if
 * a listener has been set.
 */
package p.a.y.e.a.s.e.net;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.webkit.WebView;

import com.dalrario.lbdspt.R;

/**
 * 用户协议对话框：同意或不同意
 */
public class AgreementDialog extends Dialog {

    private final WebView webView;

    private OnAgreeListener onAgreeListener;

    public AgreementDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        webView = findViewById(R.id.agreement_web);
        findViewById(R.id.agreement_agree).setOnClickListener(v -> {
            dismiss();
            if (onAgreeListener != null) {
                onAgreeListener.onAgree();
            }
        });
        findViewById(R.id.agreement_cancel).setOnClickListener(v -> {
            dismiss();
            if (onAgreeListener != null) {
                onAgreeListener.onCancel();
            }
        });
    }

    /**
     * With cancelable false, neither the back key nor a touch outside closes the dialog, so it
     * ends only through the two buttons. When it is closed those other ways, neither listener
     * method is called.
     */
    public void loadUrl(String url, boolean cancelable) {
        webView.loadUrl(url);
        setCancelable(cancelable);
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    public interface OnAgreeListener {
        void onAgree();

        void onCancel();
    }
}
