// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): what the host of RecentContactsFragment is told and asked.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * This stub lacks the kit's onRecentContactsLoaded and getDigestOfTipMsg, so the host is never
 * told the list loaded and is never asked for a tip's digest.
 */
public interface RecentContactsCallback {
    /** the sum of the sessions' unread counts changed */
    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** the line shown for a session whose last message has this attachment */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);
}
