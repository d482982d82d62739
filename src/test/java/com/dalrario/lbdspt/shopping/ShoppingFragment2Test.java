/*
 * Hosts the home shop fragment after the demo login and checks the canvas counts it loaded. It
 * then checks three things: tapping the second entry posts the string homeJump_order on the
 * EventBus, the search bar opens the search screen, and making the view again adds no second
 * divider to either grid.
 */
package com.dalrario.lbdspt.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The home shop tab against the backend's canvas: banners, entries, brands, hot goods; an entry's jump; search. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingFragment2Test {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void homeShowsTheCanvasAndAnEntryPostsTheJumpToItsTab() {
        ShopTestSupport.loginDemo();
        ShoppingFragment2 home = ShopTestSupport.host(new ShoppingFragment2());
        // Three hot goods mark the end of the wait; the other counts are asserted after it.
        Backend.await(() -> home.hotGoodsAdapter.getItemCount() == 3);

        assertEquals(2, home.bannerData.size());
        assertEquals(5, home.classifyAdapter.getItemCount());
        assertEquals(2, home.goodsAdapter.getItemCount());
        TextView hotTitle = ShopTestSupport.row(home.hotGoodsRecycler, 1).findViewById(R.id.tv_goods_title);
        assertEquals("纯牛奶 250ml*24", hotTitle.getText().toString());

        // The collector is registered only around the click and removed in finally, so no other
        // post is caught and a failing click leaves nothing subscribed on the default bus.
        ShopTestSupport.Posts posts = new ShopTestSupport.Posts();
        EventBus.getDefault().register(posts);
        try {
            ShopTestSupport.row(home.classifyRecycler, 1).performClick();
        } finally {
            EventBus.getDefault().unregister(posts);
        }
        assertEquals(Collections.singletonList("homeJump_order"), posts.events);

        home.rootView.findViewById(R.id.search_layout).performClick();
        assertEquals(ShoppingSearchActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // a view made again keeps one divider per grid
        ShopTestSupport.recreateView(home);
        // A divider added on each view creation would make these counts 2.
        assertEquals(1, home.goodsRecycler.getItemDecorationCount());
        assertEquals(1, home.hotGoodsRecycler.getItemDecorationCount());
    }
}
