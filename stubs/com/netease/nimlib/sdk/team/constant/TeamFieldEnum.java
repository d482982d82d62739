// Stands in for the NetEase IM SDK (NIM): the team fields the app edits.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    /**
     * The SDK defines many more team fields than these two.
     */
    Introduce, Extension
}
