/*
 * Shows the red packets in one group that still have shares left, fetched with
 * queryNoneAcceptRedPacket. Each packet in the response becomes one text row with its sender,
 * message and remaining count. Rows are for display only and have no click handling.
 */
package com.dalrario.lbdspt.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;

/**
 * 群里还没领完、我还能领的红包 (queryNoneAcceptRedPacket).
 */
public class TeamLeftRedPacketActivity extends UI implements HttpInterface {
    private static final String EXTRA_TID = "EXTRA_TID";
    private ArrayAdapter<String> adapter;

    public static void start(Activity activity, String tid) {
        Intent intent = new Intent(activity, TeamLeftRedPacketActivity.class);
        intent.putExtra(EXTRA_TID, tid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_list_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "未领取的红包";
        setToolBar(R.id.toolbar, options);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findView(R.id.team_list_view)).setAdapter(adapter);
        BaseRequestBean bean = new BaseRequestBean();
        // The tid given to start is sent under the "groupId" key, not "tid".
        bean.addParams("groupId", getIntent().getStringExtra(EXTRA_TID));
        HttpClient.queryNoneAcceptRedPacket(bean, this, 10061);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // The response data is converted to a JSONArray, and each element is read as a JSONObject
        // with the fields used below.
        JSONArray packets = (JSONArray) JSON.toJSON(data.getData());
        for (int i = 0; i < packets.size(); i++) {
            JSONObject packet = packets.getJSONObject(i);
            // Remaining count is packetCount minus the size of receivers, e.g. a packet with
            // packetCount 5 and 2 receivers, sent by "A" with msg "恭喜发财", is shown as
            // "A：恭喜发财（剩余3个）".
            adapter.add(packet.getString("sendUserName") + "：" + packet.getString("msg") + "（剩余"
                    + (packet.getIntValue("packetCount") - packet.getJSONArray("receivers").size()) + "个）");
        }
    }

    @Override
    public void onFailure(int requestCode, String msg) {
        // A failure only shows a toast, and the list stays empty.
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onComplete() {
    }
}
