package com.talsaza.yudoandroidapp.base;

import android.text.TextUtils;

public abstract class BaseView$$CC {

    /**
     * The view argument is ignored; both null and "" count as empty.
     */
    public static boolean isEmpty(BaseView view , String input){
        return TextUtils.isEmpty(input);
    }
}
