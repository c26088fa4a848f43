/*
 * Point values are strings shown without formatting. signed is stored as an int and isSigned is
 * true only for 1, so 0 or any other value counts as not signed today.
 */
package com.ralrenix.shoppingguide.page.index.personal.bean;

/**
 * The signed-in user as the personal center shows them: name, logo, points and today's sign-in.
 */
public class PersonalUserBean {
    private String name;
    private String logo;
    private String point;
    private String pointThisMonth;
    private String pointLastMonth;
    private int signed;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPoint() {
        return point;
    }

    public String getPointThisMonth() {
        return pointThisMonth;
    }

    public String getPointLastMonth() {
        return pointLastMonth;
    }

    public boolean isSigned() {
        return signed == 1;
    }
}
