package com.ralrenix.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * The personal center: the user asked for, the config activity and the three grids.
 */
public class PersonalCenterBean {
    private List<PersonalUserBean> users;
    private PersonalEntryBean config_act;
    private List<PersonalEntryBean> tk_tools;
    private List<PersonalEntryBean> activities;
    private List<PersonalEntryBean> tools;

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
}
