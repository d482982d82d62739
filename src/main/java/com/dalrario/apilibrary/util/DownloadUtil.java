/*
 * Adapts the three-callback DownloadInterface to OnDownloadListener. Both a failure and an
 * unwritten file end in onDownloadFailed, and onComplete adds nothing.
 */
package com.dalrario.apilibrary.util;

import com.dalrario.apilibrary.http.DownloadInterface;
import com.dalrario.apilibrary.http.HttpClient;

import java.io.File;

/**
 * Downloads a file through HttpClient.download and tells the listener how it went.
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloading(long progress, long total);

        void onDownloadSuccess(String path);

        void onDownloadFailed();
    }

    /**
     * listener is called without a null check, so it must not be null.
     */
    public static void download(String url, final String savePath, final OnDownloadListener listener) {
        HttpClient.download(url, savePath, new DownloadInterface() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(String errorMsg) {
                listener.onDownloadFailed();
            }

            @Override
            public void onSuccess(boolean writtenToDisk) {
                if (writtenToDisk) {
                    // Progress is reported once, only after the file is complete, with progress
                    // equal to total; for example, 1048576 of 1048576. If the file is missing,
                    // File.length gives 0 of 0.
                    long length = new File(savePath).length();
                    listener.onDownloading(length, length);
                    listener.onDownloadSuccess(savePath);
                } else {
                    listener.onDownloadFailed();
                }
            }
        });
    }
}
