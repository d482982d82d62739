// Stands in for the NetEase IM SDK (NIM): the full-text search index; here only its files on disk.
package com.netease.nimlib.sdk.lucene;

import com.netease.nimlib.sdk.msg.model.ImStore;

public class LuceneService {
    public long getCacheSize() {
        return ImStore.sizeOf(ImStore.accountDir("lucene"), 0, 0, false);
    }

    public void clearCache() {
        ImStore.sizeOf(ImStore.accountDir("lucene"), 0, 0, true);
    }
}
