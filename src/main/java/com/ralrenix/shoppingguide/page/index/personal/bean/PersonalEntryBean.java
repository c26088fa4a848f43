/*
 * url is parsed as it stands into a view intent when tapped; a config activity whose icon is empty
 * is hidden.
 */
package com.ralrenix.shoppingguide.page.index.personal.bean;

/**
 * An entry of the personal center (a grid item or the config activity): name, icon and link.
 */
public class PersonalEntryBean {
    private String name;
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
