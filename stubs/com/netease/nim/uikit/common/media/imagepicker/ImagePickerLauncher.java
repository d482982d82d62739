// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): ImagePickerLauncher, here the system's image chooser;
// the picked image's Uri comes back as the result Intent's data.
package com.netease.nim.uikit.common.media.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePickerLauncher {
    public static void pickImage(Activity activity, int requestCode, int titleId) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(titleId)), requestCode);
    }
}
