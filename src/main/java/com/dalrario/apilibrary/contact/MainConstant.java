/*
 * The path is computed once, when the class loads, so a later change in external storage does not
 * update it.
 */
package com.dalrario.apilibrary.contact;

import android.os.Environment;

public class MainConstant {

    /**
     * Where downloads (the update package) are saved; created once every permission is granted.
     */
    public static final String DOWNLOAD_DIRECTORY = Environment.getExternalStorageDirectory() + "/lbdspt/download";
}
