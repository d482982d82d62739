/*
 * Launches the image picker from the team info activity with the resource title string. Request
 * code 104 tells the activity's result handling which pick came back.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.dalrario.lbdspt.R;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;

//收集资源点击事件
public class ResourceDialogClickListener implements View.OnClickListener {

    private final AdvancedTeamInfoActivity2 activity;

    public ResourceDialogClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }

    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        showResourceDialog(this);
    }

    private static void showResourceDialog(ResourceDialogClickListener listener) {
        ImagePickerLauncher.pickImage(listener.activity, 104, R.string.resource);
    }
}
