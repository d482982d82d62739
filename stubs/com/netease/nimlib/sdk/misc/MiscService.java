// Stands in for the NetEase IM SDK (NIM): size and clearing of the SDK's file caches of the current account.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.ImStore;

import java.util.List;

public class MiscService {
    public InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        return ImStore.done(sizeOf(types, startTime, endTime, false));
    }

    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        sizeOf(types, startTime, endTime, true);
        return ImStore.done(null);
    }

    private static long sizeOf(List<DirCacheFileType> types, long startTime, long endTime, boolean delete) {
        long size = 0;
        for (DirCacheFileType type : types) {
            size += ImStore.sizeOf(ImStore.accountDir(type.name().toLowerCase()), startTime, endTime, delete);
        }
        return size;
    }
}
