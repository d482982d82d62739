/*
 * Opens the shopping screens one at a time from a plain host activity after the demo login, each
 * through the screen's own launch or start method, and checks what each one loaded from the
 * Backend rule. open(...) turns the intent recorded on the host into the built screen, so each
 * test calls a launcher first and open second. The tests cover a module's goods list and its
 * failed load-more, the goods detail with its specs popup, a picture opened full screen, the
 * search by name, and the orders screen's tabs before and after a rotation.
 */
package com.dalrario.lbdspt.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;
import com.dalrario.lbdspt.user.WatchPictureActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** A module's goods list, a goods detail with its popup, a picture full screen, search, the orders screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Built fresh in setUp for each test; every launcher starts its screen from it.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        ShopTestSupport.loginDemo();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Takes the next intent started from host, so each call uses up the intent of one earlier
     * launcher call.
     */
    private <T extends android.app.Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void moduleListShowsItsGoodsAndAGoodsOpensItsDetail() {
        ShoppingListActivity.launch(host, 2, Backend.server().baseUrl() + "img/m2.png");
        ShoppingListActivity list = open(ShoppingListActivity.class);
        // Two goods in adapter.items signal that the module's first page has arrived.
        Backend.await(() -> list.adapter.items.size() == 2);
        assertEquals("今日秒杀", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        // Position 2 holds the second of the two goods, so the goods rows sit one position after
        // the list's first row.
        TextView second = ShopTestSupport.row(list.recyclerView, 2).findViewById(R.id.tv_goods_title);
        assertEquals("蓝牙耳机", second.getText().toString());

        ShopTestSupport.row(list.recyclerView, 2).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShoppingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked goods carries id 3, which the detail intent must pass on as productId.
        assertEquals(3, detail.getIntExtra("productId", 0));
    }

    @Test
    public void aFailedLoadMoreStopsTheSpinner() {
        ShoppingListActivity.launch(host, 3, Backend.server().baseUrl() + "img/m3.png");
        ShoppingListActivity list = open(ShoppingListActivity.class);
        Backend.await(() -> list.adapter.items.size() > 1);
        Backend.server().data().remove("goods"); // the list path now answers an error
        list.refreshLayout.autoLoadMore();
        // Each poll advances the main looper by one second so the refresh layout's delayed finish
        // can run; the loop ends once the load-more spinner is back to RefreshState.None.
        Backend.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return list.refreshLayout.getState() == RefreshState.None;
        });
        assertEquals(0, list.pageIndex); // the next load-more asks for the failed page again
    }

    @Test
    public void detailShowsImagesPriceSpecsAndTheSpecsPopup() {
        ShoppingDetailActivity.launch(host, 1);
        ShoppingDetailActivity detail = open(ShoppingDetailActivity.class);
        // A non-null popupHelper is the sign that the detail has been bound.
        Backend.await(() -> detail.popupHelper != null);
        assertEquals(2, detail.imagePagerAdapter.getCount());
        // The indicator reads position/total and starts at the first of the two images.
        assertEquals("1/2", detail.pageIndicator.getText().toString());
        assertEquals("¥59.00", detail.priceText.getText().toString());
        // Price and original price are formatted differently, two decimals against one, and the
        // test pins both forms.
        assertEquals("¥79.0", detail.originalPriceText.getText().toString());
        assertEquals("已售120件", detail.salesText.getText().toString());
        assertEquals("5kg/袋", detail.specsText.getText().toString());

        detail.chartButton.performClick();
        assertTrue(detail.popupHelper.popupWindow.isShowing());
        ViewGroup popup = (ViewGroup) detail.popupHelper.popupWindow.getContentView();
        popup.findViewById(R.id.popup_plus).performClick();
        assertEquals("2", ((TextView) popup.findViewById(R.id.popup_count)).getText().toString());
        // Confirming the popup after raising the count gives the 暂无库存 toast for this goods.
        popup.findViewById(R.id.popup_confirm).performClick();
        assertEquals("暂无库存", ShadowToast.getTextOfLatestToast());

        // full-bleed with its own 返回: no action bar lies over it
        assertNull(detail.getSupportActionBar());
        // The screen has no action bar, as the assertion above shows, so this button is its way
        // back.
        detail.findViewById(R.id.back_button).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPictureOfTheDetailOpensFullScreen() {
        ShoppingDetailActivity.launch(host, 1);
        ShoppingDetailActivity detail = open(ShoppingDetailActivity.class);
        // Waits until the pager has created its first page view, because the click below needs
        // that child.
        Backend.await(() -> detail.imageViewPager.getChildCount() > 0);
        detail.imageViewPager.getChildAt(0).performClick();

        Intent picture = shadowOf(detail).getNextStartedActivity();
        // The full-screen screen gets the first image's URL in the "data" extra.
        assertEquals(Backend.server().baseUrl() + "img/g1.png", picture.getStringExtra("data"));
        WatchPictureActivity watch = Robolectric.buildActivity(WatchPictureActivity.class, picture).setup().get();
        // The wait ends only once the picture has been loaded into the image view.
        Backend.await(() -> watch.imageView.getDrawable() != null);
    }

    @Test
    public void searchListsTheGoodsWhoseNameHoldsTheWord() {
        ShoppingSearchActivity.start(host);
        ShoppingSearchActivity search = open(ShoppingSearchActivity.class);
        // 牛奶 matches one goods, with id 2; 电视 below matches none and is answered with a toast.
        search.searchInput.setText("牛奶");
        search.findViewById(R.id.search_button).performClick();
        Backend.await(() -> search.adapter.getItemCount() == 1);
        assertEquals(2, search.adapter.items.get(0).id);

        search.searchInput.setText("电视");
        search.findViewById(R.id.search_button).performClick();
        Backend.await(() -> search.adapter.getItemCount() == 0);
        assertEquals("没有找到相关商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersScreenOpensWithItsFiveTabs() {
        OrderListActivity.start(host);
        // The controller is kept so that the screen can be recreated at the end of the test.
        ActivityController<OrderListActivity> screen = Robolectric.buildActivity(OrderListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        OrderListActivity orders = screen.get();
        // Child 0 of a TabLayout is its tab strip, which holds one view per tab.
        ViewGroup tabs = (ViewGroup) orders.tabLayout.getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("待收货", ((TextView) tabs.getChildAt(3)).getText().toString());
        tabs.getChildAt(3).performClick();
        // Tapping the fourth tab moves the pager to page 3, while the toolbar title stays 全部订单.
        assertEquals(3, orders.viewPager.getCurrentItem());
        assertEquals("全部订单", ((Toolbar) orders.findViewById(R.id.toolbar)).getTitle().toString());
        // a rotation re-creates the saved order pages
        screen.recreate();
        // After recreate() the same five tabs are built again on the new activity instance.
        assertEquals(5, ((ViewGroup) screen.get().tabLayout.getChildAt(0)).getChildCount());
    }
}
