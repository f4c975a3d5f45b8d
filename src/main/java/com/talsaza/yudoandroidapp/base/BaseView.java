package com.talsaza.yudoandroidapp.base;

import android.text.TextUtils;

/**
 * All view should inherit the BaseView
 */

public interface BaseView {
    /**
     * Check if the input is empty. Both null and "" count as empty.
     */
    default boolean isEmpty(String input) {
        return TextUtils.isEmpty(input);
    }
}
