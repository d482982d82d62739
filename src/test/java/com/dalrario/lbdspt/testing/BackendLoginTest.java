package com.dalrario.lbdspt.testing;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The backend stand-in over plain HTTP: login issues a token that later calls carry; a wrong password is refused. */
public class BackendLoginTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void loginIssuesTokenAndWrongPasswordIsRefused() throws Exception {
        JSONObject wrong = request("app/user/login", null, "mobile=" + Backend.DEMO + "&password=654321");
        assertEquals("500", wrong.getString("code"));
        assertEquals("账号或密码错误", wrong.getString("msg"));

        JSONObject ok = request("app/user/login", null, "mobile=" + Backend.DEMO + "&password=" + Backend.PASSWORD);
        assertEquals("0", ok.getString("code"));
        String token = ok.getJSONObject("data").getString("token");
        assertEquals("u1001", request("app/user/getUserInfo", token, null).getJSONObject("data").getString("accid"));
        assertEquals("401", request("app/user/getUserInfo", "unknown", null).getString("code"));
    }

    private static JSONObject request(String path, String token, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Backend.server().baseUrl() + path).openConnection();
        if (token != null) http.setRequestProperty("token", token);
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
