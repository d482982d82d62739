// Stands in for the NetEase IM SDK (NIM): init options; only the storage root is used.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
