package com.dalrario.lbdspt.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import io.reactivex.functions.Consumer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.activity.CaptureActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.reminder.ReminderItem;
import com.netease.nim.uikit.business.reminder.ReminderManager;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.RefreshSessionEvent;
import com.dalrario.apilibrary.bean.UserBean;
import com.dalrario.apilibrary.bean.VersionBean;
import com.dalrario.apilibrary.config.preference.ApiPreferences;
import com.dalrario.apilibrary.contact.MainConstant;
import com.dalrario.apilibrary.contact.URLConstant;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.util.DownloadUtil;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.contact.activity.UserProfileActivity2;
import com.dalrario.lbdspt.login.LoginActivity;
import com.dalrario.lbdspt.main.adapter.MyViewPagerAdapter;
import com.dalrario.lbdspt.main.fragment.FindHomeFragment;
import com.dalrario.lbdspt.main.fragment.MainTabFragment;
import com.dalrario.lbdspt.main.fragment.MineHomeFragment;
import com.dalrario.lbdspt.main.fragment.SessionListFragment;
import com.dalrario.lbdspt.main.fragment.ShopCartHomeFragment;
import com.dalrario.lbdspt.main.fragment.ShoppingContainerFragment;
import com.dalrario.lbdspt.main.model.MainTab;
import com.dalrario.lbdspt.service.CustomNotificationService;
import com.dalrario.lbdspt.session.SessionHelper;
import com.dalrario.lbdspt.shopping.OrderListActivity;
import com.dalrario.lbdspt.widget.SpecialTab;
import com.dalrario.lbdspt.widget.SpecialTabRound;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.greenrobot.eventbus.Subscribe;

import p.a.y.e.a.s.e.net.CustomNotificationCache;
import p.a.y.e.a.s.e.net.SystemUnreadCache;
import p.a.y.e.a.s.e.net.TeamCreateHelper;
import p.a.y.e.a.s.e.net.UpdateDialog;
import p.a.y.e.a.s.e.net.TabController;
import p.a.y.e.a.s.e.net.LocalMessageCallback;
import p.a.y.e.a.s.e.net.PermissionRequester;
import p.a.y.e.a.s.e.net.LoginRecordDao;
import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.LoginCache;
import p.a.y.e.a.s.e.net.LoginRecord;
import p.a.y.e.a.s.e.net.EventBusHelper;
import p.a.y.e.a.s.e.net.AgreementDialog;
import p.a.y.e.a.s.e.net.DeviceInfoUtil;

/**
 * 主界面
 */
public class MainActivity extends UI implements ViewPager.OnPageChangeListener, ReminderManager.UnreadNumChangedCallback, DownloadUtil.OnDownloadListener
        , AgreementDialog.OnAgreeListener {

    private final String TAG = "MainActivity";

    public PageNavigationView pageNavigationView;

    public ViewPager viewPager;

    public boolean pendingResume;

    public List<MainTabFragment> fragments;

    public UpdateDialog updateDialog;

    public TabController tabController;

    public static void startAndQuit(Context context, boolean isQuit) {
        Intent intent = new Intent();
        intent.putExtra("APP_QUIT", isQuit);
        startWithIntent(context, intent);
    }

    public static void startWithIntent(Context context, Intent intent) {
        Intent main = new Intent();
        main.setClass(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing instance to the front and hands it
        // the extras through onNewIntent, instead of creating a second one.
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (intent != null) {
            main.putExtras(intent);
        }
        context.startActivity(main);
    }

    public static void start(Context context) {
        startWithIntent(context, null);
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);

        EventBusHelper.getInstance().register(this);

        // Set before the possible early return so onResume can tell whether it directly follows
        // onCreate.
        pendingResume = true;
        uploadAppVersion();

        // Extras are parsed only on a fresh start. After recreation the bundle is non-null, even
        // though onSaveInstanceState empties it. When parseIntent consumed the intent, init, the
        // agreement dialog, the config fetch and the notification service are all skipped here.
        if (savedInstanceState == null && parseIntent()) {
            Log.d(TAG, "onCreate: savedInstanceState == null && parseIntent()");
            return;
        }
        // 关闭听筒模式
        UserPreferences.setEarPhoneModeEnable(false);
        init();

        if (!ApiPreferences.getReadAgreement()) {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.loadUrl("http://agreement.example/userAgent.html", false);
            dialog.setOnAgreeListener(this);
            dialog.show();
        }
        getAppConfig();
        startNotificationService();
    }

    private void getAppConfig() {
        HttpClient.getAppConfig(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData responseData) {
                Log.d(TAG, "GET_APP_CONFIG onSuccess: " + responseData.getData());
                // The round trip through a JSON string turns whatever type the data has into a
                // JSONObject. A failed request leaves the previously saved service accounts in
                // place.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(responseData.getData()));
                String serviceAccid1 = jsonObject.getString("serviceOne");
                String serviceAccid2 = jsonObject.getString("serviceTwo");
                ApiPreferences.saveServiceAccid1(serviceAccid1);
                ApiPreferences.saveServiceAccid2(serviceAccid2);
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
            }

            @Override
            public void onComplete() {
            }
        }, 100111);
    }

    @Override
    public void onAgree() {
        // Stored so the agreement dialog is not shown on the next onCreate.
        ApiPreferences.saveReadAgreement(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // viewPager stays null when onCreate returned early after parseIntent, and
        // updateChattingAccount would dereference it.
        if (viewPager == null) {
            return;
        }
        updateChattingAccount(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingResume is set true only in onCreate. So the first resume after an early return
        // from onCreate skips init, and a later resume with viewPager still null runs init then.
        boolean wasPending = pendingResume;
        pendingResume = false;
        // 首次恢复时若 onCreate 已提前返回，则不初始化
        if (viewPager == null && wasPending) {
            return;
        }
        if (viewPager == null) {
            init();
        }
        updateChattingAccount(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters the three observers that init registers; this runs even when init never ran.
        observeUnreadCallback(false);
        observeSystemUnreadCount(false);
        observeCustomNotification(false);
        DropManager.getInstance().destroy();
        EventBusHelper.getInstance().unregister(this);
        // Its worker thread would otherwise outlive this activity.
        executor.shutdown();
        super.onDestroy();
    }

    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public final void loadWelcomePic() {
        HttpClient.getTheme(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData responseData) {
                Log.d(TAG, "onSuccess: " + responseData.getData());
                // The single-thread executor runs one save at a time, so two theme responses never
                // write welcome.jpg at once. A reply after onDestroy saves nothing.
                if (executor.isShutdown()) {
                    return;
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null bitmap or any I/O error ends in the catch, which only logs; both
                            // streams are closed either way.
                            Bitmap bitmap;
                            try (InputStream in = new URL((String) responseData.getData()).openStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                            File file = new File(URLConstant.WELCOME_PATH);
                            if (!file.exists())
                                file.mkdir();
                            Log.d(TAG, "save welcome : " + URLConstant.WELCOME_PATH);
                            File fileName = new File(file,
                                    "welcome.jpg");
                            if (fileName.exists()) {
                                fileName.delete();
                            }
                            try (FileOutputStream fos = new FileOutputStream(fileName)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "save welcome : " + e.toString());
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errInfo) {
                Log.d(TAG, "onFailure: " + errInfo);
                // A failed theme request removes the picture saved at WELCOME_PIC_NAME.
                File file = new File(URLConstant.WELCOME_PIC_NAME);
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onComplete() {
            }
        }, 10053);
    }


    // 自定义通知观察者
    public Observer<CustomNotification> customNotificationObserver = message -> {
        AbsNimLog.i(TAG, "receive custom notification: " + message.getContent()
                + " from :" + message.getSessionId()
                + "/" + message.getSessionType()
                + "unread=" + message.getConfig().enableUnreadCount
                + " push=" + message.getConfig().enablePush
                + " nick=" + message.getConfig().enablePushNick);
        JSONObject json;
        try {
            // Content that is not JSON throws JSONException and goes to the plain-text branch
            // below. A null result returns without action. Of the JSON messages, only id 2 is
            // handled; other ids are ignored.
            json = JSON.parseObject(message.getContent());
            if (json == null) {
                return;
            }
            int id = json.getIntValue("id");
            if (id == 2) {
                CustomNotificationCache.getInstance().addNotification(message);
                String content = json.getString("content");
                ToastHelper.showToast(this, String.format("自定义消息[%s]：%s",
                        message.getFromAccount(), content));
                return;
            }
        } catch (JSONException e) {
            AbsNimLog.e("demo", e.getMessage());
            try {
                // Plain text containing 领取了 in the form "<tip>_<accId>" becomes a local tip only
                // when accId is this account. For example, "X领取了Y_abc" yields the tip "X领取了Y" for
                // account abc. Text without "_" throws on index 1 and is caught below.
                if (message.getContent().contains("领取了") &&
                        message.getContent().split("_")[1].equals(ApiPreferences.getAccId())) {
                    IMMessage hint = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
                    hint.setContent(message.getContent().split("_")[0]);
                    CustomMessageConfig config = new CustomMessageConfig();
                    // Push is turned off because the tip is only inserted locally.
                    config.enablePush = false;
                    hint.setConfig(config);
                    NIMClient.getService(MsgService.class)
                            .insertLocalMessage(hint, "")
                            .setCallback(new LocalMessageCallback(this));
                }
            } catch (Exception ex) {
                AbsNimLog.e("demo", ex.getMessage());
            }
        }
    };
    public Observer<Integer> unreadCountObserver = count -> {
        SystemUnreadCache.getInstance().setUnreadCount(count);
        ReminderManager.getInstance().updateContactUnreadNum(count);
        EventBusHelper.getInstance().post("sysMsgUnreadCountChangedObserver");
    };

    public final void observeCustomNotification(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    public final void observeUnreadCallback(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }

    public final void observeSystemUnreadCount(boolean register) {
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(unreadCountObserver, register);
    }

    public final void updateChattingAccount(boolean isBackground) {
        // The single | evaluates both sides, so viewPager.getCurrentItem() runs even when
        // isBackground is true, and every caller needs viewPager already set by init. Only in the
        // foreground on the session-list page is the chatting account set to "all"; any other
        // page, or the background, clears it.
        if (isBackground | viewPager.getCurrentItem() != MainTab.RECENT_CONTACTS.tabIndex) {
            // 在后台或当前不在会话列表
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }
    }

    public final void checkLatestVersion() {
        HttpClient.getLastVersion(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData responseData) {
                VersionBean versionBean = JSON.parseObject(JSON.toJSONString(responseData.getData()), VersionBean.class);
                // This is the same 3025 as in uploadAppVersion; the dialog appears only for a
                // strictly higher server versionCode.
                if (versionBean.getVersionCode() > 3025) {
                    if (updateDialog == null) {
                        updateDialog = new UpdateDialog(MainActivity.this, R.style.UpdateDialogStyle);
                        updateDialog.setOnDownloadListener(MainActivity.this);
                    }
                    String downloadUrl = versionBean.getDownloadUrl();
                    if (!versionBean.getDownloadUrl().startsWith("http://") && !versionBean.getDownloadUrl().startsWith("https://")) {
                        downloadUrl = "http://" + versionBean.getDownloadUrl();
                    }
                    // New version info is applied even when the dialog is already showing; only
                    // the second show() is skipped. The third argument is true when isForce is 0.
                    updateDialog.setVersionInfo(downloadUrl, versionBean.getVersionName(), versionBean.getIsForce() == 0, versionBean.getUpdateContent());
                    if (updateDialog.isShowing()) return;
                    updateDialog.show();
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
            }

            @Override
            public void onComplete() {
            }
        }, 10097);
    }

    public final void initFragments() {
        fragments = new ArrayList<>();
        MainTabFragment shoppingFragment = new ShoppingContainerFragment();
        shoppingFragment.setTabData(MainTab.SHOPPING);

        MainTabFragment findFragment = new FindHomeFragment();
        findFragment.setTabData(MainTab.FIND);

        MainTabFragment shopCartFragment = new ShopCartHomeFragment();
        shopCartFragment.setTabData(MainTab.SHOPCART);

        MainTabFragment sessionFragment =
                new SessionListFragment();
        sessionFragment.setTabData(MainTab.RECENT_CONTACTS);

        MainTabFragment mineFragment = new MineHomeFragment();
        mineFragment.setTabData(MainTab.ME);

        // The order of these adds fixes each page index: 0 shopping, 1 find, 2 sessions, 3 cart, 4
        // me. It must match the tab order in initNavigationTabs, the MainTab tabIndex values and
        // the indexes onSidOut jumps to.
        fragments.add(shoppingFragment);
        fragments.add(findFragment);
        fragments.add(sessionFragment);
        fragments.add(shopCartFragment);
        fragments.add(mineFragment);
    }

    public final void initDropManager() {
        DropManager.getInstance().init(this, findView(R.id.unread_cover),
                (id, explosive) -> {
                    if (id != null && explosive) {
                        if (id instanceof RecentContact) {
                            RecentContact r = (RecentContact) id;
                            NIMClient.getService(MsgService.class).clearUnreadCount(r.getContactId(), r.getSessionType());
                        } else if (id instanceof String) {
                            if (((String) id).contentEquals("0")) {
                                NIMClient.getService(MsgService.class).clearAllUnreadCount();
                            } else if (((String) id).contentEquals("1")) {
                                NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
                            }
                        }
                    }
                }
        );
    }

    public void installApk(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // The archive must declare this app's package name and carry exactly the installed app's
        // signer set. Otherwise the same toast as a failed download is shown and nothing is
        // installed.
        if (!isSignedLikeThisApp(context, path)) {
            ToastHelper.showToast(context, "下载失败，请稍后重试");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context,
                    "com.dalrario.lbdspt.fileprovider", new File(path));
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            installIntent.setDataAndType(contentUri,
                    "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        } else {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(Uri.fromFile(new File(path)),
                    "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installIntent);
        }
    }

    private static boolean isSignedLikeThisApp(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Comparing as sets ignores the order of signers.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void inviteUser(String accId, String userId, String teamId) {
        HttpClient.inviteNewUser(accId, userId, "scan", teamId, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData responseData) {
                ToastHelper.showToast(MainActivity.this, "操作成功");
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastHelper.showToast(MainActivity.this, "邀请失败:" + errorMsg);
            }

            @Override
            public void onComplete() {
                // The progress dialog is dismissed in onComplete rather than in either result
                // branch.
                DialogMaker.dismissProgressDialog();
            }
        }, 10059);
    }

    public final BaseTabItem createTab(int checkedImage, int normalImage, String title) {
        SpecialTab item = new SpecialTab(this);
        item.initialize(checkedImage, normalImage, title);
        item.setTextDefaultColor(Color.parseColor("#4F4F4F"));
        item.setTextCheckedColor(Color.parseColor("#F28835"));
        return item;
    }

    public final BaseTabItem createRoundTab(int checkedImage, int normalImage, String title) {
        SpecialTabRound item = new SpecialTabRound(this);
        item.initialize(checkedImage, normalImage, title);
        item.setTextDefaultColor(Color.parseColor("#4F4F4F"));
        item.setTextCheckedColor(Color.parseColor("#F28835"));
        return item;
    }

    public final void logout() {
        // Token and login cache are cleared before the login screen starts, and finish then
        // removes this activity.
        AccountManager.saveToken("");

        LoginCache.clear();

        LoginActivity.start(this, false);
        finish();
    }

    public final boolean parseIntent() {
        Intent intent = getIntent();

        // Only the presence of APP_QUIT is tested, not its boolean value, so startAndQuit leads
        // here for both true and false. Each handled extra is removed so the same intent does not
        // fire again.
        if (intent.hasExtra("APP_QUIT")) {
            intent.removeExtra("APP_QUIT");
            logout();
            return true;
        }
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(this, message.getSessionId());
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean displayHomeAsUpEnabled() {
        return false;
    }

    /**
     * *************************** 未读消息数量观察者实现 ***************************************
     */

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        MainTab tab = MainTab.fromReminderId(item.getId());
        if (tab != null) {
            tabController.setMessageNumber(tab.tabIndex, item.getUnread());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops the state the fragments saved, so on recreation init builds
        // new pages. The bundle itself still arrives non-null.
        outState.clear();
    }

    public final void findViews() {
        pageNavigationView = findView(R.id.navigation_bottom);
        viewPager = findView(R.id.viewpager);
    }


    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public PermissionRequester permissionRequest;

    public final void requestPermissions() {
        permissionRequest = new PermissionRequester(this);
        permissionRequest.request(PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The download directory and the welcome picture wait until every permission
                    // is granted; a partial grant only shows a toast.
                    File file = new File(MainConstant.DOWNLOAD_DIRECTORY);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    loadWelcomePic();
                } else {
                    ToastHelper.showToast(MainActivity.this, "未全部授权，部分功能可能无法正常运行！");
                }
            }
        });
    }

    public final void getUserInfo() {
        HttpClient.getuserInfo(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData responseData) {
                JSONObject jsonObject = (JSONObject) JSON.toJSON(responseData.getData());
                UserBean bean = jsonObject.toJavaObject(UserBean.class);
                AccountManager.saveUser(bean);
                if (bean.getMute() == 0) {
                    // 切换到最后一个标签页
                    viewPager.setCurrentItem(MainTab.values().length - 1);
                }
                // The user id becomes the push alias through the handler, the same path the
                // timeout retry takes.
                sendAliasMessage("" + bean.getUserId());

                LoginRecordDao.init();
                List<LoginRecord> records = LoginRecordDao.queryAll();
                boolean hasUserName = false;
                for (int i = 0; i < records.size(); i++) {
                    LoginRecord record = records.get(i);
                    Log.d(TAG, "getLoginUserInfo onSuccess: " + record.toString());
                    // Records are matched by account only, and the first match ends the loop. A
                    // match is rewritten only when password, username or head image changed. The
                    // token is written only when a record is first inserted.
                    if (record.getAccount().equals(AccountManager.getAccount())) {
                        hasUserName = true;
                        if (!record.getPassword().equals(AccountManager.getPassword()) ||
                                !record.getUsername().equals(bean.getUsername()) ||
                                !record.getHeadImage().equals(bean.getHeadImage())) {
                            record.setPassword(AccountManager.getPassword());
                            record.setUsername(bean.getUsername());
                            record.setHeadImage(bean.getHeadImage());
                            LoginRecordDao.update(record);
                        }
                        break;
                    }
                }
                if (!hasUserName) {
                    LoginRecord nickname = new LoginRecord();
                    nickname.setAccount(AccountManager.getAccount());
                    nickname.setHeadImage(bean.getHeadImage());
                    nickname.setUsername(bean.getUsername());
                    nickname.setPassword(AccountManager.getPassword());
                    nickname.setToken(AccountManager.getToken());
                    LoginRecordDao.insert(nickname);
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {

            }

            @Override
            public void onComplete() {

            }
        }, 10004);
    }

    public final void refreshSystemUnreadCount() {
        // Seeds the counts once during init; later changes arrive through unreadCountObserver.
        int systemUnreadCount = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
        SystemUnreadCache.getInstance().setUnreadCount(systemUnreadCount);
        ReminderManager.getInstance().updateContactUnreadNum(systemUnreadCount);
    }

    public final void init() {
        findViews();
        initFragments();
        initNavigationTabs();
        observeUnreadCallback(true);
        observeSystemUnreadCount(true);
        observeCustomNotification(true);
        refreshSystemUnreadCount();
        initDropManager();

        requestPermissions();
        getUserInfo();
        checkLatestVersion();
    }

    public final void initNavigationTabs() {
        PageNavigationView.CustomBuilder mCustomTab = pageNavigationView.custom();
        BaseTabItem baseTabItem = createTab(R.drawable.tab_home_checked, R.drawable.tab_home_normal, "首页");
        mCustomTab.addItem(baseTabItem);
        baseTabItem = createTab(R.drawable.tab_classify_checked, R.drawable.tab_classify_normal, "分类");
        mCustomTab.addItem(baseTabItem);
        baseTabItem = createRoundTab(R.drawable.tab_chat, R.drawable.tab_chat, "聊聊");
        mCustomTab.addItem(baseTabItem);
        baseTabItem = createTab(R.drawable.tab_cart_checked, R.drawable.tab_cart_normal, "购物车");
        mCustomTab.addItem(baseTabItem);
        baseTabItem = createTab(R.drawable.tab_mine_checked, R.drawable.tab_mine_normal, "我的");
        mCustomTab.addItem(baseTabItem);
        TabController mController = mCustomTab.build();
        tabController = mController;
        // A limit equal to the page count keeps every fragment alive, so switching tabs never
        // destroys a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(this);
        // The adapter is set first because the controller then drives this same pager.
        mController.bindViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Refreshed on every page change because the chatting account depends on which page is
        // shown.
        updateChattingAccount(false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // 启动自定义通知服务
    public final void startNotificationService() {
        Intent intent = new Intent(this, CustomNotificationService.class);
        startService(intent);
    }

    public final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "Set tag and alias success");
                    break;
                // 6002 re-sends message 1001 with the same alias after 1000 * 60 = 60000 ms. Other
                // codes are only logged and never retried.
                case 6002:
                    Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    Log.e(TAG, "Failed with errorCode = " + code);
            }
        }
    };


    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, the main thread.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            aliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    public final void sendAliasMessage(String accId) {
        handler.sendMessage(handler.obtainMessage(1001, accId));
    }

    public final void uploadAppVersion() {
        int saveVersion = ApiPreferences.getAppVersion();
        Log.d(TAG, "uploadAppVersion: currentVersion = 3025, saveVersion = " + saveVersion);
        // A saved version below 3025 triggers a device-info upload. 3025 is stored only on
        // success, so a failed upload is tried again on the next onCreate.
        if (3025 > saveVersion) {
            BaseRequestBean requestBean = new BaseRequestBean();
            requestBean.addParams("deviceInfo", DeviceInfoUtil.getDeviceInfo(this));
            HttpClient.updateDeviceInfo(requestBean, new HttpInterface() {
                @Override
                public void onSuccess(int requestCode, BaseResponseData responseData) {
                    ApiPreferences.saveAppVersion(3025);
                    Log.d(TAG, "uploadAppVersion: onSuccess()");
                }

                @Override
                public void onFailure(int requestCode, String errorMsg) {
                    Log.d(TAG, "uploadAppVersion: onFailure() message = " + errorMsg);
                }

                @Override
                public void onComplete() {

                }
            }, 10100);
        } else {
            Log.d(TAG, "uploadAppVersion: lasted version");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EventBusHelper.getInstance().post(new RefreshSessionEvent());
        // parseIntent reads getIntent(), so the new intent has to be set before it runs.
        setIntent(intent);
        if (!parseIntent()) {
            getUserInfo();
        }
    }

    // 处理 EventBus 发来的字符串事件
    @Subscribe
    public void onSidOut(String event) {
        // "401" and "402" both clear the login and return to the login screen; only the toast
        // differs.
        if (event.equals("401")) {
            Toast.makeText(MainActivity.this, "token失效，请重新登录！", Toast.LENGTH_SHORT).show();
            logout();
        }
        if (event.equals("402")) {
            Toast.makeText(MainActivity.this, "设置成功，请重新登录！", Toast.LENGTH_SHORT).show();
            logout();
        }
        // These accounts come from getAppConfig. Until it succeeds, the values stored earlier are
        // used.
        if (event.equals("service_1")) {
            SessionHelper.startP2PSession(MainActivity.this, ApiPreferences.getServiceAccid1());
        }
        if (event.equals("service_2")) {
            SessionHelper.startP2PSession(MainActivity.this, ApiPreferences.getServiceAccid2());
        }
        // Page indexes follow the order in initFragments: 1 find, 3 cart, 4 me.
        if (event.startsWith("homeJump_")) {
            if (event.equals("homeJump_classify")) {
                viewPager.setCurrentItem(1);
            }
            if (event.equals("homeJump_order")) {
                OrderListActivity.start(this);
            }
            if (event.equals("homeJump_mine")) {
                viewPager.setCurrentItem(4);
            }
            if (event.equals("homeJump_car")) {
                viewPager.setCurrentItem(3);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.create_normal_team:
            case R.id.create_advanced_team:
                ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                option.type = ContactSelectActivity.ContactSelectType.BUDDY;
                option.title = "选择联系人";
                NimUIKit.startContactSelector(this, option, item.getItemId() == R.id.create_normal_team ? 1 : 2);
                break;
            case R.id.scan_qr_code:
                startActivityForResult(new Intent(this, CaptureActivity.class), CaptureActivity.REQ_CODE);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code handled below requires RESULT_OK.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 1) {
            ArrayList<String> contacts = data.getStringArrayListExtra("RESULT_DATA");
            // A normal team needs at least one selected contact.
            if (contacts == null || contacts.isEmpty()) {
                ToastHelper.showToast(MainActivity.this, "请选择至少一个联系人！");
            } else {
                TeamCreateHelper.createNormalTeam(this, contacts, false, null);
            }
        } else if (requestCode == 2) {
            ArrayList<String> friends = data.getStringArrayListExtra("RESULT_DATA");
            TeamCreateHelper.createAdvancedTeam(MainActivity.this, friends);
        } else if (CaptureActivity.REQ_CODE == requestCode && resultCode == RESULT_OK) {
            try {
                // SCAN_RESULT holds Base64 text. A missing extra or bad Base64 throws and ends in
                // the catch with the parse-failure toast.
                String scanText = new String(Base64.decode(data.getStringExtra("SCAN_RESULT").getBytes(), Base64.DEFAULT));
                Log.d(TAG, "CaptureActivity.REQ_CODE == " + scanText);
                // This test must come before the plain "**sx" prefix, which this text also starts
                // with. Splitting "**sx_group_A_T" gives ["**sx", "group", "A", "T"], so index 2
                // is the account and index 3 the team.
                if (scanText.startsWith("**sx_group")) {
                    String[] gps = scanText.split("_");
                    inviteUser(gps[2], ApiPreferences.getUserId(), gps[3]);
                    return;
                }
                if (scanText.startsWith("**sx")) {
                    // replace removes every "**sx", not only the prefix. "**sxA_B" becomes "A_B"
                    // and splits into accId "A" and aesId "B"; without "_" the whole rest is the
                    // accId.
                    String userText = scanText.replace("**sx", "");
                    Log.d(TAG, "CaptureActivity.REQ_CODE22 == " + userText);
                    if (userText.contains("_")) {
                        String[] parts = userText.split("_");
                        BaseRequestBean requestBean = new BaseRequestBean();
                        requestBean.addParams("accId", parts[0]);
                        requestBean.addParams("aesId", parts[1]);
                        HttpClient.userInfoByAccId(requestBean, new HttpInterface() {
                            @Override
                            public void onSuccess(int requestCode, BaseResponseData responseData) {
                                UserProfileActivity2.startWithAesId(MainActivity.this, parts[0], parts[1]);
                            }

                            @Override
                            public void onFailure(int requestCode, String errorMsg) {
                                ToastHelper.showToast(MainActivity.this, "获取用户详情失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        }, 1);
                        return;
                    } else {
                        String result = userText.replace("**sx", "");
                        BaseRequestBean requestBean = new BaseRequestBean();
                        requestBean.addParams("accId", result);
                        HttpClient.userInfoByAccId(requestBean, new HttpInterface() {
                            @Override
                            public void onSuccess(int requestCode, BaseResponseData responseData) {
                                UserProfileActivity2.start(MainActivity.this, userText);
                            }

                            @Override
                            public void onFailure(int requestCode, String errorMsg) {
                                ToastHelper.showToast(MainActivity.this, "获取用户详情失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        }, 1);
                        return;
                    }
                } else {
                    ToastHelper.showToast(MainActivity.this, "解析扫描结果失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToast(MainActivity.this, "解析扫描结果失败");
            }
        }
    }

    @Override
    public void onDownloading(long progress, long total) {
    }

    @Override
    public void onDownloadSuccess(String apkPath) {
        installApk(MainActivity.this, apkPath);
    }

    @Override
    public void onDownloadFailed() {
        ToastHelper.showToast(MainActivity.this, "下载失败，请稍后重试");
    }
}
