// Stands in for the NetEase IM SDK (NIM): the kinds of files the SDK caches.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    AUDIO, THUMB, IMAGE, VIDEO, OTHER
}
