/*
 * Holds the intent extra key and value that SafeSetActivity sends to ID setup to mark where it was
 * opened from.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset;

public class SafeSetConstance {

    public static final String FROM_PAGE = "from_page";
    public static final String FROM_PAGE_SAFE_SET = "from_page_safe_set";

}
