/*
 * Keeps one BackendServer for the whole test JVM and routes RxJava's io scheduler through its own
 * thread pool, so tests can drive the app against the server and also know when the requests they
 * started are done. before() installs the scheduler and reseeds the server, after() blocks until
 * the pool is idle, and await() is the loop every test waits with, running the main looper between
 * checks. login, signIn and call act on the server directly, without the app's screens.
 */
package com.dalrario.lbdspt.testing;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.config.preference.ApiPreferences;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import p.a.y.e.a.s.e.net.AccountManager;
import stub.backend.BackendServer;
import stub.im.ImServer;

/**
 * Test support for the backend stand-in (stub.backend.BackendServer). As a rule,
 * {@code @Rule public final Backend backend = new Backend();} starts the server once (free port), points the
 * system property lbdspt.api.base at it and reseeds its state before each test.
 * Seed accounts (password 123456): DEMO 13800000000 (u1001, wallet 1000.00, pay password 123456, a bank card,
 * owner of team t2001), SECOND 13900000000 (u1002, wallet 100.00, pay password 654321), NEW_USER 13700000000
 * (u1003, no real name, no wallet).
 */
public class Backend extends ExternalResource {
    /**
     * The seeded accounts' mobiles, which the server also accepts in place of accid or userId, and
     * the login password they share.
     */
    public static final String DEMO = "13800000000", SECOND = "13900000000", NEW_USER = "13700000000", PASSWORD = "123456";
    /**
     * Created on first use and kept for every later test; reset() restores its data instead of
     * restarting it.
     */
    private static BackendServer server;
    /** Schedulers.io() in tests, so that a test ends only when the calls it started have answered. */
    private static final ThreadPoolExecutor IO = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    public static synchronized BackendServer server() {
        if (server == null) server = BackendServer.start(0);
        // The property is set on every call, not only when the server starts.
        System.setProperty("lbdspt.api.base", server.baseUrl());
        return server;
    }

    @Override
    protected void before() {
        // Replaces the scheduler that Schedulers.io() returns with one over IO, so every io call
        // the app makes runs on this pool.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(IO));
        server().reset();
    }

    /** A reply still on its way would otherwise reach the next test's static state (account, wallet). */
    @Override
    protected void after() {
        // A cached pool queues nothing and gives each task a thread at once, so an active count of
        // zero means no call is still running; the wait idles the main looper so their posted
        // replies run.
        await(() -> IO.getActiveCount() == 0);
    }

    /** Logs an account (mobile, accid or userId) in without its password and returns its token. */
    public static String login(String account) {
        return server().login(account);
    }

    /**
     * Puts the app in the state its login leaves (for tests that start behind the login screen): the account's
     * token, mobile and password in AccountManager, accid and userId in ApiPreferences, the IM stand-in logged in.
     */
    public static String signIn(String account) {
        // The user is read first because its stored mobile, password, accid and userId are copied
        // into the app's preferences.
        JSONObject u = server().user(account);
        String token = login(account);
        AccountManager.saveToken(token);
        AccountManager.saveAccount(u.getString("mobile"));
        AccountManager.savePassword(u.getString("password"));
        ApiPreferences.saveAccId(u.getString("accid"));
        ApiPreferences.saveUserId(u.getString("userId"));
        // The IM client is switched to the same accid, so messages are sent and stored as that
        // account.
        ImServer.setAccount(u.getString("accid"));
        return token;
    }

    /** Calls a path in-process as the token's account (null: none); params as name, value pairs. */
    public static JSONObject call(String token, String method, String path, Object... params) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Pairs are read in order, with each name turned into a string; an odd last argument is
        // ignored, so three params give one pair. LinkedHashMap keeps the order they were given.
        for (int i = 0; i + 1 < params.length; i += 2) map.put(String.valueOf(params[i]), params[i + 1]);
        return server().call(token, method, path, map);
    }

    /**
     * Idles the main looper until done holds: HttpClient replies come on Schedulers.io() and are then posted
     * to the main thread. Fails after 10 s.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before each check, so replies already posted are handled and a
            // condition that holds returns without sleeping.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            // The deadline is 10 s after the call; the check still runs once before it is
            // enforced.
            if (System.currentTimeMillis() > end) throw new AssertionError("no backend reply within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt while sleeping fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
