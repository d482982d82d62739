// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (old alias/tags API; served by no registry).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
