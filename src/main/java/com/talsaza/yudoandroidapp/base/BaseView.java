package com.talsaza.yudoandroidapp.base;

/**
 * All view should inherit the BaseView
 */

public interface BaseView {
    /**
     * Check if the input is empty
     */
    default boolean isEmpty(String input) { return BaseView$$CC.isEmpty(this, input); }
}
