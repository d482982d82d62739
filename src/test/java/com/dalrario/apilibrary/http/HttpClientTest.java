package com.dalrario.apilibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.lbdspt.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import p.a.y.e.a.s.e.net.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** HttpClient's dispatch rules against the backend stand-in: success, failure message, 401 on the bus, "200" for pay. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public final Backend backend = new Backend();

    /** What HttpClient hands a listener, and what it posts on the event bus meanwhile. */
    public static class Reply implements HttpInterface {
        public BaseResponseData data;
        public String failure;
        public boolean complete;
        public final List<String> posted = new ArrayList<>();

        public void onSuccess(int requestCode, BaseResponseData data) { this.data = data; }

        public void onFailure(int requestCode, String errorMsg) { failure = errorMsg; }

        public void onComplete() { complete = true; }

        @Subscribe
        public void onEvent(String event) { posted.add(event); }
    }

    private static Reply login(String password) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("mobile", Backend.DEMO);
        bean.addParams("password", password);
        Reply reply = new Reply();
        HttpClient.login(bean, reply, 1);
        Backend.await(() -> reply.complete);
        return reply;
    }

    @Test
    public void codeZeroCallsOnSuccessWithTheServersData() {
        Reply reply = login(Backend.PASSWORD);
        assertNotNull(((JSONObject) reply.data.getData()).getString("token"));
        assertNull(reply.failure);
    }

    @Test
    public void otherCodeCallsOnFailureWithTheServersMessage() {
        Reply reply = login("654321");
        assertEquals("账号或密码错误", reply.failure);
        assertNull(reply.data);
    }

    @Test
    public void code401IsPostedOnTheBusAndReachesNeitherCallback() {
        Reply reply = new Reply();
        EventBus.getDefault().register(reply);
        try {
            HttpClient.getuserInfo(reply, 2);
            Backend.await(() -> reply.complete);
        } finally {
            EventBus.getDefault().unregister(reply);
        }
        assertEquals(Collections.singletonList("401"), reply.posted);
        assertNull(reply.data);
        assertNull(reply.failure);
    }

    @Test
    public void payCallSucceedsOnCode200WithTheLoggedInToken() {
        AccountManager.saveToken(Backend.login(Backend.DEMO));
        Reply reply = new Reply();
        HttpClient.payQueryAccount(reply, 3);
        Backend.await(() -> reply.complete);
        assertEquals("200", reply.data.getCode());
        assertNotNull(((JSONObject) reply.data.getData()).getString("acctNo"));
        assertNull(reply.failure);
    }
}
