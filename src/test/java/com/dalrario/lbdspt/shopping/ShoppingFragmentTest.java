/*
 * Runs one long scenario on the H5 shop tab in a plain activity, after seeding the goods list with
 * 21 extra goods. It waits for three type pages, then drives the first page's load-more, refresh
 * and type filter, and the second page's load-more and view re-creation. It goes on to the shop
 * WebView's handling of a secure link, a failed load-more on both pages, and finally a rotation.
 * The ActivityController is kept for that rotation, and ShadowLooper is advanced by hand wherever
 * the refresh layout finishes on a delay.
 */
package com.dalrario.lbdspt.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The H5 shop tab: its type tabs come from the type list, each page loads its goods, load-more appends the next page
 * (a failed one is asked again), refresh starts again; a page's view made again lists from the first page; a secure
 * link loads once with the referer; a rotation re-creates the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void typeTabsLoadTheirGoodsAndPageOnLoadMore() {
        JSONArray goods = Backend.server().data().getJSONArray("goods");
        // Goods ids run from 100 to 120: i from 0 to 10 gives eleven 挂面 goods in cateId 1, and i
        // from 11 to 20 gives ten 音箱 goods in cateId 2, all with typeId 1.
        for (int i = 0; i < 21; i++) {
            goods.add(new JSONObject().fluentPut("id", 100 + i).fluentPut("storeName", (i < 11 ? "挂面" : "音箱") + i).fluentPut("cateId", i < 11 ? "1" : "2")
                    .fluentPut("typeId", 1).fluentPut("modul", new JSONArray()).fluentPut("price", 9).fluentPut("otPrice", 9).fluentPut("sales", i));
        }
        ShopTestSupport.loginDemo();
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ShoppingFragment shop = new ShoppingFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        // Three pages plus ten goods on the first one mean that the type list and the first page
        // of goods have both arrived.
        Backend.await(() -> shop.pageFragments.size() == 3
                && ((ShoppingListMainFragment) shop.pageFragments.get(0)).adapter.items.size() == 10);

        ViewGroup tabs = (ViewGroup) shop.tabLayout.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("数码电器", ((TextView) tabs.getChildAt(1)).getText().toString());
        ShoppingListMainFragment main = (ShoppingListMainFragment) shop.pageFragments.get(0);
        assertEquals(4, ((ViewGroup) ShopTestSupport.row(main.recyclerView, 0).findViewById(R.id.module_layout)).getChildCount());

        main.refreshLayout.autoLoadMore();
        // The clock is advanced one second so that delayed work from autoLoadMore runs before the
        // wait.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Pages hold ten goods: the second page adds two more, so pageIndex moves from 0 to 1.
        Backend.await(() -> main.adapter.items.size() == 12);
        assertEquals(1, main.pageIndex);
        // Advancing 2 s first lets the load-more's delayed finish run before autoRefresh is
        // called.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.refreshLayout.autoRefresh();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The refresh asks for the first page again, so the list is back to ten goods and
        // pageIndex is back to 0.
        Backend.await(() -> main.adapter.items.size() == 10);
        assertEquals(0, main.pageIndex);

        ((ViewGroup) ShopTestSupport.row(main.recyclerView, 0).findViewById(R.id.type_layout)).getChildAt(1).performClick();
        // The second type button narrows the page to a single goods, 纯牛奶 250ml*24.
        Backend.await(() -> main.adapter.items.size() == 1);
        assertEquals("纯牛奶 250ml*24", main.adapter.items.get(0).storeName);

        tabs.getChildAt(1).performClick();
        ShoppingListOtherFragment other = (ShoppingListOtherFragment) shop.pageFragments.get(1);
        // The null check covers the time before the second page has an adapter.
        Backend.await(() -> other.adapter != null && other.adapter.items.size() == 10);
        assertTrue(other.adapter.items.get(0).storeName.contains("耳机"));
        other.refreshLayout.autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Load-more brings one more goods here, taking the count from ten to eleven.
        Backend.await(() -> other.adapter.items.size() == 11);
        // its view made again lists from the first page
        ShopTestSupport.recreateView(other);
        Backend.await(() -> other.adapter.items.size() == 10);
        assertEquals(0, other.pageIndex);

        // a secure link of the shop page loads once, with the referer
        WebView page = (WebView) shop.webView.getView();
        // A return of true means the client handled the https link itself, loading it into the
        // same WebView with a Referer header.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://h5.shop.example/pay"));
        assertEquals("https://h5.shop.example/pay", shadowOf(page).getLastLoadedUrl());
        assertEquals("http://www.shandw.com", shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));

        // a failed load-more keeps the page to ask for again
        Backend.server().data().remove("goods");
        // Two seconds pass before the load-mores so that earlier delayed finishes have run; with
        // goods removed, both requests fail.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.refreshLayout.autoLoadMore();
        other.refreshLayout.autoLoadMore();
        Backend.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return main.refreshLayout.getState() == RefreshState.None && other.refreshLayout.getState() == RefreshState.None;
        });
        // Both pages stay at 0, main's set there by the refresh and other's by its re-created
        // view, so the next load-more asks for the same page.
        assertEquals(0, main.pageIndex);
        assertEquals(0, other.pageIndex);

        // a rotation re-creates the pages, each with its own category
        screen.recreate();
        // After recreate the fragment manager restores the pages itself; one restored
        // ShoppingListOtherFragment must still carry categoryId 2.
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShoppingListOtherFragment && ((ShoppingListOtherFragment) f).categoryId == 2));
    }
}
