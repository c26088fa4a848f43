/*
 * Holds one personal center response. Only the first of users is shown, and only while signed in.
 * links is looked up by the tag of the tapped view, so its keys must match the tags
 * PersonalCenterPresenterImpl sets. A null grid list hides its section.
 */
package com.ralrenix.shoppingguide.page.index.personal.bean;

import java.util.List;
import java.util.Map;

/**
 * The personal center: the user asked for, the config activity, the three grids and the links of the
 * points and goods entries (rules, withdraw, store, order, footprint).
 */
public class PersonalCenterBean {
    private List<PersonalUserBean> users;
    private PersonalEntryBean config_act;
    private List<PersonalEntryBean> tk_tools;
    private List<PersonalEntryBean> activities;
    private List<PersonalEntryBean> tools;
    private Map<String, String> links;

    public List<PersonalUserBean> getUsers() {
        return users;
    }

    public PersonalEntryBean getConfig_act() {
        return config_act;
    }

    public List<PersonalEntryBean> getTk_tools() {
        return tk_tools;
    }

    public List<PersonalEntryBean> getActivities() {
        return activities;
    }

    public List<PersonalEntryBean> getTools() {
        return tools;
    }

    public Map<String, String> getLinks() {
        return links;
    }
}
