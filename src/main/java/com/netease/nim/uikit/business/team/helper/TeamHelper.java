/*
 * Builds a contact-picker Option in which only the already-selected accounts are set; every other
 * field keeps the Option defaults. The list is kept by reference, so later changes to it are seen
 * through the option.
 */
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public class TeamHelper {

    /**
     * 联系人选择器的选项：selected 中的账号打开时即为选中
     */
    public static ContactSelectActivity.Option getContactSelectOptionWhiteSelected(ArrayList<String> selected) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.alreadySelectedAccounts = selected;
        return option;
    }
}
