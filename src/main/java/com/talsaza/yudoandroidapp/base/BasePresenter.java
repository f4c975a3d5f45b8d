package com.talsaza.yudoandroidapp.base;

import com.talsaza.yudoandroidapp.base.manager.UserManager;

/**
 * All presenter classes should inherit the BasePresenter interface
 */

public interface BasePresenter {

    /**
     * Initialization data
     */
    void initialize();
    
    /**
     * Get the user id. Delegates to UserManager, which may reload the id from storage.
     */
    default String getUserId() {
        return UserManager.getInstance().getNevUserId();
    }

    /**
     * Get the vin of the default car. Requires a default car to be set first; UserManager starts
     * with none.
     */
    default String getVin() {
        return UserManager.getInstance().getmDefaultCar().getVin();
    }
}
