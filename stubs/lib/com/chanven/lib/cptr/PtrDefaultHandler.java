/** Stand-in for Chanven CommonPullToRefresh's PtrDefaultHandler (not served by Maven Central): only the members this app calls. */
package com.chanven.lib.cptr;

import android.view.View;
import android.widget.AbsListView;

/**
 * Handler that allows a pull only while the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * True when the view can still scroll towards its top, i.e. pulling it down should scroll it
     * instead of starting a refresh.
     */
    public static boolean canChildScrollUp(View view) {
        if (view == null) {
            return false;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (list.getChildCount() > 0) {
                return list.getFirstVisiblePosition() > 0
                        || list.getChildAt(0).getTop() < list.getPaddingTop();
            }
            return false;
        }
        return view.canScrollVertically(-1) || view.getScrollY() > 0;
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
