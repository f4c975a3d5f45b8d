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
    default String getUserId() { return BasePresenter$$CC.getUserId(this); }

    /**
     * Get the vin of the default car
     */
    default String getVin() { return BasePresenter$$CC.getVin(this); }
}
