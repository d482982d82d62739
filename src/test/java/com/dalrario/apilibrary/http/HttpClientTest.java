/*
 * Checks that a 401 reply is turned into a "401" string posted on the default EventBus, while the
 * listener only gets onComplete. Reply serves as both the HTTP listener and a bus subscriber, so
 * one object records all three paths.
 */
package com.dalrario.apilibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.lbdspt.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** HttpClient's 401 rule against the backend stand-in (success and failure: StartTest's login; "200": the wallet tests). */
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

    @Test
    public void code401IsPostedOnTheBusAndReachesNeitherCallback() {
        Reply reply = new Reply();
        EventBus.getDefault().register(reply);
        try {
            HttpClient.getuserInfo(reply, 2);
            // Waits on onComplete because it is the one callback the 401 path still calls.
            Backend.await(() -> reply.complete);
        } finally {
            // Unregistered in finally because the default bus is static and would keep delivering
            // to this Reply in later tests.
            EventBus.getDefault().unregister(reply);
        }
        assertEquals(Collections.singletonList("401"), reply.posted);
        assertNull(reply.data);
        assertNull(reply.failure);
    }
}
