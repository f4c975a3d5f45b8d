package com.talsaza.yudoandroidapp.base;

/**
 * All presenter classes should inherit the BasePresenter interface
 */

public interface BasePresenter {

    /**
     * Initialization data
     */
    void initialize();
    
    /**
     * Get the user id
     */
    String getUserId();

    /**
     * Get the vin of the default car
     */
    String getVin();
}
