/*
 * Collects a delivery address (contact name, phone, region, detail text and a default flag) and
 * posts it through HttpClient.addAddress. The region is not typed in: tapping the region text
 * opens LocateActivity, and its result in onActivityResult fills province, city and district
 * through setRegion and prefills the detail field. A successful save sets RESULT_OK and finishes,
 * so the caller that used startForResult can reload. A failure only shows the server's message and
 * leaves the form open for another try.
 */
package com.dalrario.lbdspt.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalrario.apilibrary.bean.AddressBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.bean.Address;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;

/**
 * 新增收货地址：所在地区在地图上选点（LocateActivity），保存后返回 RESULT_OK
 */
public class AddAddressActivity extends UI implements HttpInterface {
    /**
     * Starts this screen with request code 1001, so the calling activity must check that code in
     * its own onActivityResult to see the RESULT_OK from a save.
     */
    public static void startForResult(Activity activity, Address address) {
        activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), 1001);
    }

    public EditText contactEdit;
    public EditText phoneEdit;
    public EditText detailEdit;
    public TextView regionText;
    public CheckBox defaultBox;
    /**
     * These start empty and only setRegion fills them, so a save before any place is picked sends
     * three empty strings.
     */
    public String province = "";
    public String city = "";
    public String district = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        ToolBarOptions barOptions = new NimToolBarOptions();
        barOptions.titleString = "新增收货地址";
        setToolBar(R.id.toolbar, barOptions);

        contactEdit = findViewById(R.id.address_contact);
        phoneEdit = findViewById(R.id.address_phone);
        detailEdit = findViewById(R.id.address_detail);
        regionText = findViewById(R.id.address_region);
        defaultBox = findViewById(R.id.address_default);
        regionText.setOnClickListener(v -> LocateActivity.start(this));
        findViewById(R.id.address_save).setOnClickListener(v -> save());
    }

    /**
     * Stores the three parts for save and shows them joined with no separator, e.g. 广东省 + 广州市 +
     * 天河区 is shown as 广东省广州市天河区.
     */
    public final void setRegion(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        regionText.setText(province + city + district);
    }

    /**
     * Trims every text field and maps the checkbox to 1 or 0. Nothing is validated here, so empty
     * values go to the server and any rejection comes back through onFailure.
     */
    public final void save() {
        String name = contactEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        int isDefault = defaultBox.isChecked() ? 1 : 0;
        HttpClient.addAddress(name, phone, province, city, district, detail, isDefault, this, 100108);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data under request code 1000 is read. The detail field becomes the
        // place's address followed directly by its name, and it overwrites anything typed before.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            AddressBean place = (AddressBean) data.getSerializableExtra("poiItem");
            setRegion(place.getProvince(), place.getCity(), place.getDistrict());
            detailEdit.setText(place.getAddress() + place.getName());
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // The empty result Intent is enough: the caller only needs to know that a save happened.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(int requestCode, String error) {
        ToastHelper.showToast(this, error);
    }

    @Override
    public void onComplete() {

    }
}
