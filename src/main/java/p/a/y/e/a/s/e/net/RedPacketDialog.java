/*
 * Shows a red packet from fields set beforehand and hands its three actions to one
 * RedPacketDialogListener: open, show detail and dismissal. setData and setListener fill public
 * fields. onCreate runs when the dialog is first shown and reads those fields once to fill the
 * sender line, the wish and the open button's visibility.
 */
package p.a.y.e.a.s.e.net;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dalrario.lbdspt.R;

/**
 * The red packet as it opens: sender, wish, the open button and the link to the receivers.
 */
public class RedPacketDialog extends AppCompatDialog {
    public boolean isOpened;
    public String message;
    public String nickName;
    public String orderNum;
    public String requestId;
    public RedPacketDialogListener listener;
    public ImageView openButton;

    public RedPacketDialog(Activity activity, int style) {
        super(activity, style);
    }

    /** isOpened: the packet is already opened by this account, so no open button. */
    public void setData(boolean isOpened, String message, String nickName, String accid, String orderNum, String requestId, String sendAccid) {
        this.isOpened = isOpened;
        this.message = message;
        this.nickName = nickName;
        this.orderNum = orderNum;
        this.requestId = requestId;
    }

    public void setListener(RedPacketDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet);
        // Assigned here and nowhere earlier, so openButton is null until the dialog has been
        // created.
        openButton = findViewById(R.id.red_packet_dialog_open);
        ((TextView) findViewById(R.id.red_packet_dialog_nick)).setText(nickName + "的红包");
        ((TextView) findViewById(R.id.red_packet_dialog_message)).setText(message);
        openButton.setVisibility(isOpened ? View.GONE : View.VISIBLE);
        // Every callback checks for a listener, so without one the open and detail taps do
        // nothing.
        openButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpen(openButton, orderNum, requestId);
            }
        });
        findViewById(R.id.red_packet_dialog_detail).setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowDetail(orderNum, requestId);
            }
        });
        findViewById(R.id.red_packet_dialog_close).setOnClickListener(v -> dismiss());
        // Fires on every dismissal, the close button included, and passes the open button back to
        // the listener.
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss(openButton);
            }
        });
    }

    public interface RedPacketDialogListener {
        void onOpen(ImageView openImgBtn, String orderNum, String requestId);

        void onDismiss(ImageView openImgBtn);

        void onShowDetail(String orderNum, String requestId);
    }
}
