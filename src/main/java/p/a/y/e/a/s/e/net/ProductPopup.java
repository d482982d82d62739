/*
 * Builds a bottom popup from popup_product and fills its image, price and specs from a
 * ShopDetailBean. The minus and plus buttons change count, which the count text shows. The confirm
 * button toasts and closes the popup, and show places it at the bottom of the anchor's window.
 */
package p.a.y.e.a.s.e.net;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.adapter.ShopListMainAdapter;
import com.dalrario.lbdspt.bean.ShopDetailBean;
import com.netease.nim.uikit.common.ToastHelper;

/**
 * 商品规格弹窗：图片、价格、规格和购买数量（至少 1 件）；确定时同详情页的加入购物车一样提示库存
 */
public class ProductPopup {
    public final Activity activity;
    public final PopupWindow popupWindow;
    /**
     * count lives as long as this object, so showing the same popup again keeps the last quantity.
     */
    public int count = 1;

    public ProductPopup(Activity activity, ShopDetailBean bean) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.popup_product, null);
        // Passing focusable true lets the popup take key input, including back, instead of the
        // activity behind it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        ImageView image = view.findViewById(R.id.popup_image);
        Glide.with(activity).load(bean.image).into(image);
        ((TextView) view.findViewById(R.id.popup_price)).setText(ShopListMainAdapter.formatPrice(bean.getPrice()));
        ((TextView) view.findViewById(R.id.popup_specs)).setText(bean.getSpecs());
        final TextView countText = view.findViewById(R.id.popup_count);
        countText.setText(String.valueOf(count));
        // Math.max keeps count at least 1: 3 becomes 2, and 1 stays 1. The plus button has no
        // upper limit.
        view.findViewById(R.id.popup_minus).setOnClickListener(v -> countText.setText(String.valueOf(count = Math.max(1, count - 1))));
        view.findViewById(R.id.popup_plus).setOnClickListener(v -> countText.setText(String.valueOf(++count)));
        // Confirm doesn't read count; it only shows the toast and closes the popup.
        view.findViewById(R.id.popup_confirm).setOnClickListener(v -> {
            ToastHelper.showToast(activity, "暂无库存");
            popupWindow.dismiss();
        });
    }

    public void show(View anchor) {
        // The anchor supplies only the window token; with Gravity.BOTTOM and zero offsets, the
        // popup sits at the bottom edge.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
