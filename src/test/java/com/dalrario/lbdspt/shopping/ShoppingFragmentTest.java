package com.dalrario.lbdspt.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The H5 shop tab: its type tabs come from the type list, each page loads its goods, load-more appends the next page. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void typeTabsLoadTheirGoodsAndPageOnLoadMore() {
        JSONArray goods = Backend.server().data().getJSONArray("goods");
        for (int i = 0; i < 11; i++) {
            goods.add(new JSONObject().fluentPut("id", 100 + i).fluentPut("storeName", "挂面" + i).fluentPut("cateId", "1")
                    .fluentPut("typeId", 1).fluentPut("modul", new JSONArray()).fluentPut("price", 9).fluentPut("otPrice", 9).fluentPut("sales", i));
        }
        ShopTestSupport.loginDemo();
        ShoppingFragment shop = ShopTestSupport.host(new ShoppingFragment());
        Backend.await(() -> shop.pageFragments.size() == 3
                && ((ShoppingListMainFragment) shop.pageFragments.get(0)).adapter.items.size() == 10);

        ViewGroup tabs = (ViewGroup) shop.tabLayout.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("数码电器", ((TextView) tabs.getChildAt(1)).getText().toString());
        ShoppingListMainFragment main = (ShoppingListMainFragment) shop.pageFragments.get(0);
        assertEquals(4, ((ViewGroup) ShopTestSupport.row(main.recyclerView, 0).findViewById(R.id.module_layout)).getChildCount());

        main.refreshLayout.autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Backend.await(() -> main.adapter.items.size() == 12);
        assertEquals(1, main.pageIndex);

        tabs.getChildAt(1).performClick();
        ShoppingListOtherFragment other = (ShoppingListOtherFragment) shop.pageFragments.get(1);
        Backend.await(() -> other.adapter != null && other.adapter.items.size() == 1);
        assertTrue(other.adapter.items.get(0).storeName.contains("耳机"));
    }
}
