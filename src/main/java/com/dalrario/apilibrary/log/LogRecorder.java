/*
 * One recorder is created on first use. Its write sends text to logcat first, then appends it with
 * a timestamp to a file in the app's private files directory.
 */
package com.dalrario.apilibrary.log;

import android.app.Application;
import android.util.Log;

import com.dalrario.apilibrary.util.AppGlobals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends time-stamped lines to the app's log file (files/log/app.log) and to logcat.
 */
public class LogRecorder {
    public static final String TAG = "LogRecorder";
    public static LogRecorder instance;

    public static synchronized LogRecorder getInstance() {
        if (instance == null) {
            instance = new LogRecorder();
        }
        return instance;
    }

    /**
     * synchronized so that lines written from different threads never mix inside the file.
     */
    public synchronized void write(String text) {
        Log.d(TAG, text);
        Application app = AppGlobals.getApplication();
        // Before the application is known, the text still reaches logcat but is not written to the
        // file.
        if (app == null) {
            return;
        }
        File dir = new File(app.getFilesDir(), "log");
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        // The file is opened in append mode and closed after every line, so each line is flushed
        // at once. An IOException is only logged, never thrown.
        try (FileWriter writer = new FileWriter(new File(dir, "app.log"), true)) {
            writer.write(time + " " + text + "\n");
        } catch (IOException e) {
            Log.e(TAG, "write: " + e.getMessage());
        }
    }
}
