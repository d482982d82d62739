/*
 * A bottom-navigation tab made of an icon, a title and a badge. initialize loads the two icons and
 * the title. Every state change goes through setChecked, which chooses the icon and the title
 * color from mChecked. initialize and the two color setters call setChecked again so that a change
 * shows at once, while setMessageNumber only touches the badge.
 */
package com.dalrario.lbdspt.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.dalrario.lbdspt.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 底部导航的标签：图标、标题和未读数
 */
public class SpecialTab extends BaseTabItem {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mMessages;

    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;

    /**
     * Both colors start equal, so checked and unchecked titles look the same until a setter is
     * called.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;

    private boolean mChecked;

    public SpecialTab(Context context) {
        this(context, R.layout.special_tab);
    }

    /**
     * A subclass layout must contain tab_icon, tab_title and tab_badge, because they are looked up
     * here and used without null checks.
     */
    protected SpecialTab(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        mIcon = findViewById(R.id.tab_icon);
        mTitle = findViewById(R.id.tab_title);
        mMessages = findViewById(R.id.tab_badge);
    }

    /**
     * Call this before the tab is shown, since until then both drawables are null and setChecked
     * clears the icon. The checked icon comes first, then the default one.
     */
    public void initialize(@DrawableRes int checkedDrawableRes, @DrawableRes int drawableRes, String title) {
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        mTitle.setText(title);
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageDrawable(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    @Override
    public void setMessageNumber(int number) {
        // Zero or a negative number hides the badge; 5 shows "5" and 150 shows "99+". The text is
        // set even while the badge is hidden.
        mMessages.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        mMessages.setText(number > 99 ? "99+" : String.valueOf(number));
    }

    public void setTextDefaultColor(@ColorInt int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(@ColorInt int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }
}
