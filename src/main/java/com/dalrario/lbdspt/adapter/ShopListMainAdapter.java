/*
 * Builds the main shop page as one RecyclerView. Row 0 is a header with a banner carousel,
 * activity module cards and category tabs; the other rows are ShopListBean products bound by
 * ShopListOtherAdapter's shared helpers. The setters for banners, productTypes and categories each
 * store their data and rebind only row 0, while setData changes the product rows. bindHeader
 * rebuilds the header from these fields on every bind. A tab tap updates selectedType, redraws the
 * header and tells OnTypeSelectedListener, so the owner can load that category's products.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.bean.HomeBannerItem;
import com.dalrario.lbdspt.bean.ShopListBean;
import com.dalrario.lbdspt.shopping.ShoppingFragment;
import com.dalrario.lbdspt.shopping.ShoppingListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 商城主分类页：顶部是轮播、活动模块（今日秒杀/发现好货/好货排行/新品首发）和商品类型标签，其下是两列商品网格。
 * 点击模块进入模块商品列表，点击类型按该类型重新加载商品，点击商品进入详情。
 */
public class ShopListMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the tapped category's id, after the header has been asked to redraw with the new
     * tab colour.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int typeId);
    }

    /**
     * 活动模块 2..5 的预览商品在 productTypes 里的键
     */
    public static final String[] MODULE_KEYS = {"seckill", "find", "ranking", "firstRound"};

    /**
     * Holds products only, not the header, so product row n reads items[n - 1].
     */
    public final List<ShopListBean> items = new ArrayList<>();
    public ArrayList<HomeBannerItem> banners = new ArrayList<>();
    public ArrayList<ShoppingFragment.CategoryItem> categories = new ArrayList<>();
    /**
     * Keyed JSON arrays. "activityModul" lists the module cards, and the MODULE_KEYS entries hold
     * each module's preview products.
     */
    public HashMap<String, JSONArray> productTypes = new HashMap<>();
    /**
     * Category id of the highlighted tab. setCategories sets it to the first category, and tab
     * taps change it.
     */
    public int selectedType;
    public OnTypeSelectedListener listener;

    public ShopListMainAdapter(Context context) {
    }

    /**
     * Formats to two decimals and shrinks only the first character, the ¥ sign, to 70% size; 12.5
     * becomes ¥12.50.
     */
    public static CharSequence formatPrice(double price) {
        SpannableString text = new SpannableString(String.format(Locale.CHINA, "¥%.2f", price));
        text.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 0);
        return text;
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setProductTypes(HashMap<String, JSONArray> productTypes) {
        this.productTypes = productTypes;
        // Only the header reads productTypes, so only row 0 is rebound.
        notifyItemChanged(0);
    }

    public void setBanners(ArrayList<HomeBannerItem> banners) {
        this.banners = banners;
        notifyItemChanged(0);
    }

    public void setCategories(ArrayList<ShoppingFragment.CategoryItem> categories) {
        this.categories = categories;
        // Needs at least one category. The first one becomes selected and replaces any earlier
        // choice.
        selectedType = categories.get(0).getCategoryId();
        notifyItemChanged(0);
    }

    /**
     * 第 0 页替换商品，之后的页追加在后面
     */
    public void setData(List<ShopListBean> list, int page) {
        // Every page other than 0 is appended, so pages must arrive in order.
        if (page == 0) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Applies only to a grid. The header spans the full width and each product takes one span,
        // so with a span count of 2 the products sit two per row below the header.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_list_header, parent, false)) {
            };
        }
        return ShopListOtherAdapter.goodsHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindHeader(holder.itemView);
            return;
        }
        // Offset by one for the header row.
        ShopListBean bean = items.get(position - 1);
        // A null shop name hides the shop line on these cells.
        ShopListOtherAdapter.bindGoods(holder.itemView, bean.id, bean.image, bean.storeName, bean.price, bean.otPrice, bean.sales, null);
    }

    @Override
    public int getItemCount() {
        // Header plus products, so the header shows even before any products arrive.
        return items.size() + 1;
    }

    @SuppressWarnings("unchecked")
    public final void bindHeader(View header) {
        Context context = header.getContext();
        ConvenientBanner<HomeBannerItem> banner = header.findViewById(R.id.shop_banner);
        // Each bind sets the pages again from the current banners list and restarts turning, so a
        // list passed to setBanners shows once row 0 is rebound.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new Holder<HomeBannerItem>(itemView) {
                    @Override
                    protected void initView(View itemView) {
                    }

                    @Override
                    public void updateUI(HomeBannerItem data) {
                        // The page's root view is cast to ImageView, so the root of
                        // item_home_banner must be an ImageView.
                        Glide.with(itemView).load(data.coverImage).into((ImageView) itemView);
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_banner;
            }
        }, banners);
        banner.notifyDataSetChanged();
        banner.startTurning();

        LinearLayout modules = header.findViewById(R.id.module_layout);
        // Clears the old cards first; otherwise each rebind of row 0 would add another set.
        modules.removeAllViews();
        JSONArray activityModul = productTypes.get("activityModul");
        // A missing "activityModul" array gives no cards rather than an error.
        for (int i = 0; activityModul != null && i < activityModul.size(); i++) {
            final JSONObject modul = activityModul.getJSONObject(i);
            final int id = modul.getIntValue("id");
            View card = LayoutInflater.from(context).inflate(R.layout.item_shop_module, modules, false);
            ((TextView) card.findViewById(R.id.module_name)).setText(modul.getString("name"));
            // Only ids 2 to 5 have preview keys. Id 4 reads MODULE_KEYS[2], "ranking", and any
            // other id gets no preview.
            JSONArray preview = id >= 2 && id <= 5 ? productTypes.get(MODULE_KEYS[id - 2]) : null;
            ImageView image = card.findViewById(R.id.module_image);
            // Shows the first preview product's image when there is one; otherwise it shows the
            // module's own path image.
            Glide.with(image).load(preview != null && preview.size() > 0 ? preview.getJSONObject(0).getString("image") : modul.getString("path")).into(image);
            // Opens the module's product list, passing its id and path.
            card.setOnClickListener(v -> ShoppingListActivity.launch(v.getContext(), id, modul.getString("path")));
            modules.addView(card);
        }

        LinearLayout types = header.findViewById(R.id.type_layout);
        // Like the module cards, the tabs are rebuilt from scratch on each bind.
        types.removeAllViews();
        for (final ShoppingFragment.CategoryItem category : categories) {
            TextView tab = new TextView(context);
            tab.setText(category.getCategoryName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(30, 0, 30, 0);
            // The selected tab uses the shopping_price colour; the others are grey.
            tab.setTextColor(category.getCategoryId() == selectedType ? ContextCompat.getColor(context, R.color.shopping_price) : 0xFF606060);
            tab.setOnClickListener(v -> {
                selectedType = category.getCategoryId();
                // Rebinds the header so the colours follow the new selection before the listener
                // loads that category.
                notifyItemChanged(0);
                if (listener != null) {
                    listener.onTypeSelected(selectedType);
                }
            });
            types.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
