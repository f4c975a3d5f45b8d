package com.talsaza.yudoandroidapp.base;

/**
 * Define the scope of function operations
 */

public interface BaseFunction {

    /**
     * is at least 19
     */
    default boolean biggerThanKitKat() { return BaseFunction$$CC.biggerThanKitKat(this); }

    /**
     * is at least 21
     */
    default boolean biggerThanLoli() { return BaseFunction$$CC.biggerThanLoli(this); }
}
