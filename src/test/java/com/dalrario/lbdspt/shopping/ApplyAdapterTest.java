/*
 * Checks ApplyAdapter's agree and refuse buttons on two rows. A refused row must say 已拒绝 and an
 * agreed one 已同意, the refused row's agree button must be hidden, and the listener must receive
 * each action with its own bean, in click order. The adapter is shown in a RecyclerView set as the
 * content of a plain AppCompatActivity, so real rows are bound.
 */
package com.dalrario.lbdspt.shopping;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.apilibrary.bean.ApplyBean;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.adapter.ApplyAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An application row: agree and refuse hide the buttons and say which it was, and reach the listener. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAdapterTest {
    @Test
    public void refusingSaysRefusedNotAgreed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<ApplyBean> applies = new ArrayList<>();
        // Row 0 is 李四 and row 1 is 王五; the listener strings carry the name, so a swapped bean
        // would show up in the last assertion.
        for (String name : new String[]{"李四", "王五"}) {
            ApplyBean bean = new ApplyBean();
            bean.username = name;
            bean.createDate = "2026-12-15 10:00:00";
            applies.add(bean);
        }
        List<String> calls = new ArrayList<>();
        ApplyAdapter adapter = new ApplyAdapter(activity);
        adapter.setApplyList(applies);
        // Only onAgree and onRefuse record calls; the two item handlers are left empty because
        // this test never taps a row itself.
        adapter.setListener(new ApplyAdapter.ApplyActionListener() {
            public void onAgree(ApplyBean bean) { calls.add("agree " + bean.username); }
            public void onRefuse(ApplyBean bean) { calls.add("refuse " + bean.username); }
            public void onItemClick(ApplyBean bean) { }
            public void onItemLongClick(ApplyBean bean) { }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Setting the list as content attaches it to the activity's window before
        // ShopTestSupport.row lays the rows out.
        activity.setContentView(list);

        View refused = ShopTestSupport.row(list, 0), agreed = ShopTestSupport.row(list, 1);
        refused.findViewById(R.id.btn_refuse).performClick();
        agreed.findViewById(R.id.btn_agree).performClick();

        assertEquals("已拒绝", ((TextView) refused.findViewById(R.id.apply_state)).getText().toString());
        assertEquals("已同意", ((TextView) agreed.findViewById(R.id.apply_state)).getText().toString());
        // Only the refused row's agree button is checked here; after a refusal it must be GONE.
        assertEquals(View.GONE, refused.findViewById(R.id.btn_agree).getVisibility());
        assertEquals(Arrays.asList("refuse 李四", "agree 王五"), calls);
    }
}
