/*
 * Version-update dialog that shows the title and notes and, when confirm is tapped, downloads the
 * new package to a local file. It forwards DownloadUtil's progress, success and failure to the
 * listener set with setOnDownloadListener. The dialog registers itself as the download listener so
 * it can update its own buttons before passing each event on.
 */
package p.a.y.e.a.s.e.net;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrario.apilibrary.contact.MainConstant;
import com.dalrario.apilibrary.util.DownloadUtil;
import com.dalrario.lbdspt.R;

import java.io.File;

/**
 * 版本更新对话框：下载新版本安装包，结果交给 OnDownloadListener
 */
public class UpdateDialog extends Dialog implements DownloadUtil.OnDownloadListener {

    private final TextView titleText;
    private final TextView contentText;
    private final Button cancelButton;
    private final Button confirmButton;

    private DownloadUtil.OnDownloadListener onDownloadListener;
    private String downloadUrl;
    private String versionName;

    /**
     * Views are bound in the constructor, so setVersionInfo works before show.
     */
    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_update);
        titleText = findViewById(R.id.update_title);
        contentText = findViewById(R.id.update_content);
        cancelButton = findViewById(R.id.update_cancel);
        confirmButton = findViewById(R.id.update_confirm);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> download());
    }

    public void setOnDownloadListener(DownloadUtil.OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void setVersionInfo(String downloadUrl, String versionName, boolean cancelable, String content) {
        this.downloadUrl = downloadUrl;
        this.versionName = versionName;
        titleText.setText("发现新版本 V" + versionName);
        contentText.setText(content);
        cancelButton.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        // A non-cancelable update hides cancel and, through setCancelable, keeps the back key from
        // dismissing it.
        setCancelable(cancelable);
    }

    private void download() {
        // Disabled until the download ends, so a second tap cannot start a parallel download.
        confirmButton.setEnabled(false);
        confirmButton.setText("下载中...");
        // Version "2.1.0" is saved as lbdspt_2.1.0.apk under DOWNLOAD_DIRECTORY.
        File file = new File(MainConstant.DOWNLOAD_DIRECTORY, "lbdspt_" + versionName + ".apk");
        file.getParentFile().mkdirs();
        DownloadUtil.download(downloadUrl, file.getPath(), this);
    }

    @Override
    public void onDownloading(long progress, long total) {
        // The forwarders read onDownloadListener without a null check, so it must be set before
        // confirm is tapped.
        onDownloadListener.onDownloading(progress, total);
    }

    @Override
    public void onDownloadSuccess(String path) {
        dismiss();
        onDownloadListener.onDownloadSuccess(path);
    }

    @Override
    public void onDownloadFailed() {
        // Restores the button so the user can retry.
        confirmButton.setEnabled(true);
        confirmButton.setText(R.string.update_confirm);
        onDownloadListener.onDownloadFailed();
    }
}
