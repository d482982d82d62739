// Stands in for the NetEase IM SDK (NIM): init options; the storage root and the status-bar notices' options are used.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
