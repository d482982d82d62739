// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): SessionCustomization, what the app adds to a chat
// screen: actions under the input and buttons in the tool bar.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {
    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;

    public static abstract class OptionsButton {
        public int iconId;
        public String title;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
