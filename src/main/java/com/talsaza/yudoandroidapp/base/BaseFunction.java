package com.talsaza.yudoandroidapp.base;

/**
 * Define the scope of function operations
 */

public interface BaseFunction {

    /**
     * is at least 19
     */
    boolean biggerThanKitKat();

    /**
     * is at least 21
     */
    boolean biggerThanLoli();
}
