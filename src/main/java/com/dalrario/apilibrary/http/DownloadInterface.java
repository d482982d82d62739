/*
 * onSuccess(false) means the transfer ended but the file was not written.
 */
package com.dalrario.apilibrary.http;

/**
 * The outcome of HttpClient.download: onSuccess tells whether the file was written.
 */
public interface DownloadInterface {
    void onComplete();

    void onFailure(String errorMsg);

    void onSuccess(boolean writtenToDisk);
}
