package com.talsaza.yudoandroidapp.base.manager;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理: every BaseActivity pushes itself in onCreate and pops itself in onDestroy, so
 * screens can be closed from elsewhere by class or all at once.
 */
public class ActivityManager {
    private final Stack<Activity> mActivityStack = new Stack<>();

    static class AManagerHolder {
        private static ActivityManager sManager = new ActivityManager();
    }

    private ActivityManager() {

    }

    public static ActivityManager getInstance() {
        return AManagerHolder.sManager;
    }

    public void pushActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * Only removes the activity from the stack; finishing it is up to the caller.
     */
    public void popActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * Finishes and removes every activity of the given class.
     */
    public void popClass(Class<?> cls) {
        Iterator<Activity> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void popAllActivities() {
        while (!mActivityStack.isEmpty()) {
            mActivityStack.pop().finish();
        }
    }

    /**
     * Finishes every activity except those of the given class.
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        Iterator<Activity> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
