// Stands in for the NetEase IM SDK (NIM): the entry point; its services work in memory in the app's process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.ImStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    /** Starts the SDK as in a new process (no observers, no parser yet); a LoginInfo logs in at once (auto login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImStore.start();
        ImStore.storageRoot = options != null && options.sdkStorageRootPath != null
                ? new File(options.sdkStorageRootPath) : new File(context.getCacheDir(), "nim");
        if (info != null) {
            ImStore.login(info.getAccount());
        }
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    public static String getCurrentAccount() {
        return ImStore.account();
    }
}
