// Stands in for the NetEase IM SDK (NIM): a team (group) as the IM server keeps it.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/**
 * The SDK's Team is an interface whose instances come from the SDK; this stub is a plain class
 * that any code can construct and change through its setters.
 */
public class Team implements Serializable {
    private final String id;
    private final String name;
    private String introduce;
    private String extension;
    private boolean allMute;

    public Team(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public boolean isAllMute() {
        return allMute;
    }

    public void setAllMute(boolean allMute) {
        this.allMute = allMute;
    }
}
