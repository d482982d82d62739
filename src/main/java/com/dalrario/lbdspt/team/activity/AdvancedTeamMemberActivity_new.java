/*
 * Lists a group's members fetched from the server with getGroupUserInfo, each shown as talkName
 * plus a role mark, and lets a tap open a one-to-one chat. The raw JSON members are kept next to
 * the adapter's strings, so a list position indexes both. The caller decides through canTalk
 * whether a tap does anything.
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
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.config.preference.ApiPreferences;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;

/**
 * 群成员管理: the group's members from the server; a tap starts a private chat when private chats are allowed.
 */
public class AdvancedTeamMemberActivity_new extends UI implements HttpInterface {
    private static final String EXTRA_TID = "EXTRA_TID";
    private static final String EXTRA_CAN_TALK = "EXTRA_CAN_TALK";
    /**
     * Must stay in the same order as the adapter rows, because the click handler maps a row
     * position straight to members.getJSONObject(position).
     */
    private final JSONArray members = new JSONArray();
    private ArrayAdapter<String> adapter;

    /**
     * With canTalk false every tap is ignored. requestCode only serves as the start code, since
     * this screen sets no result.
     */
    public static void startActivityForResult(Activity activity, String tid, int requestCode, boolean canTalk) {
        Intent intent = new Intent(activity, AdvancedTeamMemberActivity_new.class);
        intent.putExtra(EXTRA_TID, tid);
        intent.putExtra(EXTRA_CAN_TALK, canTalk);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_list_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群成员";
        setToolBar(R.id.toolbar, options);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = findView(R.id.team_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String accid = members.getJSONObject(position).getString("accid");
            // The tap is ignored when chatting is off or when the row is the logged-in account, so
            // no chat with oneself is opened.
            if (getIntent().getBooleanExtra(EXTRA_CAN_TALK, false) && !accid.equals(ApiPreferences.getAccId())) {
                NimUIKit.startP2PSession(this, accid);
            }
        });
        HttpClient.getGroupUserInfo(getIntent().getStringExtra(EXTRA_TID), this, 10062);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // The response is converted to a JSONArray and appended, and the loop then formats every
        // entry from index 0.
        members.addAll((JSONArray) JSON.toJSON(data.getData()));
        for (int i = 0; i < members.size(); i++) {
            JSONObject member = members.getJSONObject(i);
            int type = member.getIntValue("type");
            // Type 1 adds "（群主）", type 2 adds "（管理员）" and any other type adds nothing, e.g.
            // talkName "A" with type 2 is shown as "A（管理员）".
            adapter.add(member.getString("talkName") + (type == 1 ? "（群主）" : type == 2 ? "（管理员）" : ""));
        }
    }

    @Override
    public void onFailure(int requestCode, String msg) {
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onComplete() {
    }
}
