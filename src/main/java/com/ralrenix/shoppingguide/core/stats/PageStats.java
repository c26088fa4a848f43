/*
 * Static, so one value for the whole process; each set replaces the previous page, and a null page
 * is stored as given.
 */
package com.ralrenix.shoppingguide.core.stats;

/**
 * 当前页面的统计名，"-1" 表示没有页面
 */
public class PageStats {

    private static String currentPage = "-1";

    public static void setCurrentPage(String page) {
        currentPage = page;
    }

    public static String getCurrentPage() {
        return currentPage;
    }
}
