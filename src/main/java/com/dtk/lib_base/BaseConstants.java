package com.dtk.lib_base;

/**
 * Keys shared by the pages that hand data to each other in Intents and argument Bundles.
 */
public class BaseConstants {

    /** The bean that a page is opened with. */
    public static final String KEY_BEAN = "key_bean";

    /** The first argument of a fragment. */
    public static final String Key_PARAM_1 = "key_param_1";
}
