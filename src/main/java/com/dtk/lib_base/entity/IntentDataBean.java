/*
 * Serializable so it can travel as an Intent extra; type and url have no setters and are filled by
 * reflection, while eventRoute is only ever written here.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a push message or another page asks a page to open, handed on as the "intentBean" extra.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
