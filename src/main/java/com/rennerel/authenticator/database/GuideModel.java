/*
 * Serializable guide entry holding display text, an icon address, counters, a priority, an enable
 * flag and an ordered list of content blocks. App caches a list of these and persists it through
 * preferences.
 */
package com.rennerel.authenticator.database;

import java.io.Serializable;
import java.util.ArrayList;

public class GuideModel implements Serializable {

    String title;
    String subtitle;
    String id;
    String iconUrl;
    /**
     * The counters are boxed Longs, so a counter that was never set reads as null rather than
     * zero.
     */
    Long helpFull_Count;
    Long notHelpfull_Count;
    Long priority;
    Long views;
    boolean enable;
    /**
     * Null until setContent is called; getContent returns this list itself, not a copy.
     */
    ArrayList<contentModel> content;

    public GuideModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }


    public void setHelpFull_Count(Long helpFull_Count) {
        this.helpFull_Count = helpFull_Count;
    }


    public void setNotHelpfull_Count(Long notHelpfull_Count) {
        this.notHelpfull_Count = notHelpfull_Count;
    }

    public Long getPriority() {
        return priority;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }


    public void setViews(Long views) {
        this.views = views;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public ArrayList<contentModel> getContent() {
        return content;
    }

    public void setContent(ArrayList<contentModel> content) {
        this.content = content;
    }
}
