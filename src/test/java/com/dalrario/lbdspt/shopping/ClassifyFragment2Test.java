package com.dalrario.lbdspt.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.login.HtmlUrlActivity;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Categories: the first is selected with its children in the grid; another tap loads its own; a child opens its goods page; search opens; one with no children empties the grid. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragment2Test {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void categoriesListTheirChildrenAndAChildOpensItsGoods() {
        ShopTestSupport.loginDemo();
        ClassifyFragment2 classify = ShopTestSupport.host(new ClassifyFragment2());
        Backend.await(() -> classify.goodsAdapter.getItemCount() == 2);
        assertEquals(3, classify.classifyAdapter.getItemCount());
        TextView first = ShopTestSupport.row(classify.classifyRecycler, 0).findViewById(R.id.name);
        assertEquals("食品生鲜", first.getText().toString());

        ShopTestSupport.row(classify.classifyRecycler, 1).performClick();
        Backend.await(() -> classify.goodsAdapter.getItemCount() == 1);
        TextView child = ShopTestSupport.row(classify.goodsRecycler, 0).findViewById(R.id.tv_goods_title);
        assertEquals("耳机音箱", child.getText().toString());

        ShopTestSupport.row(classify.goodsRecycler, 0).performClick();
        Intent page = shadowOf(classify.getActivity()).getNextStartedActivity();
        assertEquals(HtmlUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.shop.example/#/pages_category_page1/goodsModule/goodsList?category3Id=21", page.getStringExtra("url"));

        classify.rootView.findViewById(R.id.search_layout).performClick();
        assertEquals(ShoppingSearchActivity.class.getName(),
                shadowOf(classify.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // a view made again keeps one divider on the grid
        ShopTestSupport.recreateView(classify);
        assertEquals(1, classify.goodsRecycler.getItemDecorationCount());

        // a classify that has no children empties the grid
        Backend.await(() -> classify.goodsAdapter.getItemCount() == 2);
        Backend.server().data().getJSONArray("classify").getJSONObject(2).remove("childs");
        ShopTestSupport.row(classify.classifyRecycler, 2).performClick();
        Backend.await(() -> classify.goodsAdapter.getItemCount() == 0);
    }
}
