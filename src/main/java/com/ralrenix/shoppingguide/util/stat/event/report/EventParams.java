/*
 * Holds the fields of one event report as a mutable bean. Action, label, category and type start
 * as null, while extra starts as an empty map.
 */
package com.ralrenix.shoppingguide.util.stat.event.report;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次事件统计的参数
 */
public class EventParams {

    private String action;
    private String label;
    private String category;
    private String type;
    /**
     * Starts as an empty map, so callers can put entries without a null check. getExtra hands out
     * this live map rather than a copy, and setExtra replaces the map itself.
     */
    private Map<String, String> extra = new HashMap<>();

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
