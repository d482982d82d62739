// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): UI, the kit's AppCompatActivity base.
package com.netease.nim.uikit.common.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public abstract class UI extends AppCompatActivity {
    /** the activity itself */
    public Context mContext;
    /** the Toolbar that serves as the action bar, when the theme has none */
    private Toolbar actionBarToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /** Sets up the Toolbar with this id from the options; without one, the window's action bar. */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        View view = findViewById(toolBarId);
        CharSequence title = options.titleString != null ? options.titleString
                : options.titleId != 0 ? getString(options.titleId) : null;
        boolean navigate = options.isNeedNavigate && displayHomeAsUpEnabled();
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            ActionBar windowBar = getSupportActionBar();
            if (windowBar == null) {
                setSupportActionBar(toolbar);
                actionBarToolbar = toolbar;
            } else if (actionBarToolbar != toolbar) {
                windowBar.hide();
            }
            if (title != null) {
                toolbar.setTitle(title);
            }
            if (options.titleColor != 0) {
                toolbar.setTitleTextColor(ContextCompat.getColor(this, options.titleColor));
            }
            if (options.backgrounpColor != 0) {
                toolbar.setBackgroundColor(ContextCompat.getColor(this, options.backgrounpColor));
            }
            if (navigate) {
                toolbar.setNavigationIcon(options.navigateId);
                toolbar.setNavigationOnClickListener(v -> onBackPressed());
            }
        } else if (getSupportActionBar() != null) {
            ActionBar bar = getSupportActionBar();
            if (title != null) {
                bar.setTitle(title);
            }
            if (options.backgrounpColor != 0) {
                bar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, options.backgrounpColor)));
            }
            bar.setDisplayHomeAsUpEnabled(navigate);
            if (navigate) {
                bar.setHomeAsUpIndicator(options.navigateId);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** whether the tool bar shows the back navigation */
    public boolean displayHomeAsUpEnabled() {
        return true;
    }

    public boolean isDestroyedCompatible() {
        return isDestroyed();
    }

    public <T extends View> T findView(int resId) {
        return findViewById(resId);
    }
}
