/*
 * Lists the accounts in the device's login records and lets the user switch to one or delete one.
 * onCreate copies every LoginRecord into the accounts list that backs ChangeUserAdapter. Row taps
 * call switchTo, child-view taps call remove, and the edit label toggles the adapter's edit mode.
 */
package com.dalrario.lbdspt.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.adapter.ChangeUserAdapter;
import com.dalrario.lbdspt.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import p.a.y.e.a.s.e.net.AccountInfo;
import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.LoginRecord;
import p.a.y.e.a.s.e.net.LoginRecordDao;

/**
 * 切换账号: the accounts logged in on this device. Another account leads to the login screen
 * with that account filled in; in edit mode a row's delete forgets its account.
 */
public class ChangeUserActivity extends UI {

    public ChangeUserAdapter adapter;
    public List<AccountInfo> accounts = new ArrayList<>();
    public TextView editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "切换账号";
        setToolBar(R.id.toolbar, options);

        // LoginRecordDao.init() is called before queryAll() and before remove() uses its db field.
        LoginRecordDao.init();
        for (LoginRecord record : LoginRecordDao.queryAll()) {
            accounts.add(new AccountInfo(record.getAccount(), record.getUsername(), record.getHeadImage()));
        }
        adapter = new ChangeUserAdapter(R.layout.item_change_user, accounts);
        RecyclerView list = findView(R.id.change_user_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> switchTo(accounts.get(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> remove(accounts.get(position)));

        editText = findView(R.id.change_user_edit);
        editText.setOnClickListener(v -> {
            // The label reads 完成 while editing and 编辑 otherwise, following the adapter's flag
            // after the toggle.
            adapter.setEditMode(!adapter.editMode);
            editText.setText(adapter.editMode ? "完成" : "编辑");
        });
    }

    public final void switchTo(AccountInfo info) {
        // Choosing the account that is already current does nothing.
        if (info.getAccount().equals(AccountManager.getCurrentAccount())) {
            return;
        }
        // The chosen account is saved before MainActivity.startAndQuit is called, so it is already
        // stored when the main screen starts. Then NIM logs out and this screen finishes.
        AccountManager.saveAccount(info.getAccount());
        MainActivity.startAndQuit(this, false);
        NIMClient.getService(AuthService.class).logout();
        finish();
    }

    public final void remove(AccountInfo info) {
        // Deletes every login_record row for this account using a bound parameter. It then removes
        // the same object from the adapter, so the list and the table stay in step.
        LoginRecordDao.db.execSQL("DELETE FROM login_record WHERE account = ?", new Object[]{info.getAccount()});
        adapter.remove(info);
    }
}
