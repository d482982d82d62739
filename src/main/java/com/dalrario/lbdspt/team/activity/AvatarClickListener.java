/*
 * Starts an image picker for the team avatar when clicked, after the click is handed to the
 * double-click aspect as an AspectJ join point built from a static description created at class
 * load. The picker is started on the activity with its REQUEST_CODE_AVATAR constant and the
 * team_avatar_pick_title string resource.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.dalrario.lbdspt.R;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.AvatarClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AvatarClickListener implements View.OnClickListener {
    public final AdvancedTeamInfoActivity2 activity;

    public AvatarClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before pickAvatar runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new AvatarClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void pickAvatar(AvatarClickListener avatarClickListener, View v, JoinPoint joinPoint) {
        // The activity, not this listener, is the launching context, and the request code is the
        // activity's own constant.
        ImagePickerLauncher.pickImage(avatarClickListener.activity, AdvancedTeamInfoActivity2.REQUEST_CODE_AVATAR, R.string.team_avatar_pick_title);
    }

    /**
     * Set by the static block further down. The null initialiser runs first because static
     * initialisers follow textual order.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", AvatarClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$17", "android.view.View", "v", "", "void"), 647);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
