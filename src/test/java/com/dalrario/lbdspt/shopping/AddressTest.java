/*
 * Drives the receive-address screens end to end against the Backend rule: the list opens empty,
 * the add screen turns down an incomplete form, the map picker fills the region, and a saved
 * default address shows up as the list's only row. Results between screens are handed over with
 * receiveResult, because each activity is built on its own. The second test checks that an empty
 * place search and a search around given coordinates both leave the picker open. System properties
 * set in the tests steer the picker, and they are cleared after each test.
 */
package com.dalrario.lbdspt.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Receive addresses: the empty state, then one added with its place picked on the map. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void tearDown() {
        // Cleared after every test so that a property set by one test never reaches the next test
        // run in the same JVM.
        System.clearProperty("amap.location");
        System.clearProperty("amap.poi.file");
    }

    @Test
    public void emptyListThenAnAddressAddedWithALocatedPlace() {
        ShopTestSupport.loginDemo();
        System.setProperty("amap.location", "22.5431,114.0579");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ReceiveAddressActivity.start(mine);
        // The list is built from the intent that start(...) recorded on the host, so it gets the
        // same extras a real launch would.
        ReceiveAddressActivity list = Robolectric.buildActivity(ReceiveAddressActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        Backend.await(() -> list.emptyView.getVisibility() == View.VISIBLE);

        // Called directly with a null view instead of through a click.
        list.add(null);
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, toAdd.intent).setup().get();
        // With every field still empty, the save is refused with a toast and the screen stays
        // open.
        add.save();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.regionText.performClick();
        ShadowActivity.IntentForResult toLocate = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(1000, toLocate.requestCode);
        LocateActivity locate = Robolectric.buildActivity(LocateActivity.class, toLocate.intent).setup().get();
        // Runs the picker's queued main-thread work so that its nearby-place list is filled before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("深圳市民中心", locate.addressAdapter.addresses.get(0).getName());
        ShopTestSupport.row(locate.addressList, 0).performClick();
        assertTrue(locate.isFinishing());
        // The picker's result intent is delivered to the add screen by hand, under the intent and
        // request code the picker was started with.
        shadowOf(add).receiveResult(toLocate.intent, Activity.RESULT_OK, shadowOf(locate).getResultIntent());
        assertEquals("广东省深圳市福田区", add.regionText.getText().toString());

        ((EditText) add.findViewById(R.id.address_contact)).setText("张三");
        ((EditText) add.findViewById(R.id.address_phone)).setText("13800000000");
        add.defaultBox.setChecked(true);
        add.findViewById(R.id.address_save).performClick();
        Backend.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The list is answered with RESULT_OK and no data; the wait below shows that it loads the
        // new address again on its own.
        shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_OK, null);
        Backend.await(() -> list.addressAdapter.getItemCount() == 1);
        View row = ShopTestSupport.row(list.addressList, 0);
        // The detail line joins region, street and place name: 广东省深圳市福田区 + 福中三路 + 深圳市民中心.
        assertEquals("广东省深圳市福田区福中三路深圳市民中心", ((TextView) row.findViewById(R.id.address_detail)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.address_default).getVisibility());
        assertEquals(View.GONE, list.emptyView.getVisibility());
    }

    @Test
    public void aFailedLocationOrPoiSearchLeavesThePickerAsItWas() {
        // With amap.poi.file pointed at this file, the picker ends up with no places, which the
        // assertion below checks.
        System.setProperty("amap.poi.file", "stubs/amap/none.csv");
        LocateActivity locate = Robolectric.buildActivity(LocateActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, locate.addressAdapter.getItemCount());

        System.clearProperty("amap.poi.file");
        // With the property cleared, a search around explicit coordinates fills the list again,
        // and the picker must not finish.
        locate.searchPoiAround(39.9145, 116.4105);
        ShadowLooper.idleMainLooper();
        assertEquals("王府井百货大楼", locate.addressAdapter.addresses.get(0).getName());
        assertFalse(locate.isFinishing());
    }
}
