package com.talsaza.yudoandroidapp.base;

/**
 * All view should inherit the BaseView
 */

public interface BaseView {
    /**
     * Check if the input is empty
     */
    boolean isEmpty(String input);
}
