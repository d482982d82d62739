/*
 * The Retrofit service is created on first use and kept in a static field, so every caller shares
 * one OkHttp client and its connection pool. Every call is built against URL_BASE. The interceptor
 * then rewrites the scheme, host, port and path prefix of each request, so the target can change
 * without rebuilding Retrofit.
 */
package com.dalrario.apilibrary.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.dalrario.apilibrary.contact.URLConstant;

import java.io.IOException;

import p.a.y.e.a.s.e.net.AccountManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the one RetrofitInterface: RxJava2 call adapter, fastjson converter, and an interceptor
 * that sends each call to the base URL of its "domain" header (main, home, pay). That base is read
 * from the system property lbdspt.api.base on every request, e.g. http://127.0.0.1:8080/. The
 * logged-in account's token goes along in the "token" header.
 */
public class HttpServiceManager {
    public static final String API_BASE_PROPERTY = "lbdspt.api.base";
    public static RetrofitInterface retrofitInterface;

    /**
     * synchronized so that two threads racing on first use cannot build two services.
     */
    public static synchronized RetrofitInterface getRetrofit() {
        if (retrofitInterface == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new DomainInterceptor())
                    .build();
            retrofitInterface = new Retrofit.Builder()
                    .baseUrl(URLConstant.URL_BASE)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .build()
                    .create(RetrofitInterface.class);
        }
        return retrofitInterface;
    }

    /**
     * The base URL of a domain, or null for an unknown domain or when the property is not set.
     */
    public static HttpUrl getBaseUrl(String domain) {
        // Any other value returns null and leaves the URL unchanged. This includes a missing
        // header, which arrives as null.
        if (!"main".equals(domain) && !"home".equals(domain) && !"pay".equals(domain)) {
            return null;
        }
        String base = System.getProperty(API_BASE_PROPERTY);
        // HttpUrl.parse returns null for text it cannot read, so a malformed property also leaves
        // requests on URL_BASE.
        return base == null ? null : HttpUrl.parse(base);
    }

    /**
     * Moves a request built on URL_BASE onto its domain's base URL, drops the domain header and
     * adds the token.
     * A full URL elsewhere (a download's own address) is left as it is.
     */
    public static class DomainInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            HttpUrl base = getBaseUrl(request.header("domain"));
            // The domain header only routes the request, so it is removed before the request is
            // sent.
            Request.Builder builder = request.newBuilder().removeHeader("domain");
            String token = AccountManager.getToken();
            if (token != null && !token.isEmpty()) {
                // header() replaces any token header already on the request rather than adding a
                // second one.
                builder.header("token", token);
            }
            // Only requests on URL_BASE's host are moved. Full URLs to other hosts keep their
            // address and only get the token.
            if (base != null && url.host().equals(HttpUrl.get(URLConstant.URL_BASE).host())) {
                builder.url(url.newBuilder()
                        .scheme(base.scheme())
                        .host(base.host())
                        .port(base.port())
                        .encodedPath(base.encodedPath() + url.encodedPath().substring(1))
                        .build());
            }
            return chain.proceed(builder.build());
        }
    }
}
