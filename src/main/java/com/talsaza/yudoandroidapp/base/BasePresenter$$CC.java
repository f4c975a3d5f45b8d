package com.talsaza.yudoandroidapp.base;

import com.talsaza.yudoandroidapp.base.manager.UserManager;

public abstract class BasePresenter$$CC {

    /**
     * The argument is ignored; delegates to UserManager, which may reload the id from storage.
     */
    public static String  getUserId(BasePresenter presenter){
        return UserManager.getInstance().getNevUserId();
    }

    /**
     * Requires a default car to be set first; UserManager starts with none.
     */
    public static String getVin(BasePresenter presenter) {
        return UserManager.getInstance().getmDefaultCar().getVin();
    }
}
