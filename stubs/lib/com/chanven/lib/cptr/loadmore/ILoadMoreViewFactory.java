/** Stand-in for Chanven CommonPullToRefresh's ILoadMoreViewFactory (not served by Maven Central): only the members this app calls. */
package com.chanven.lib.cptr.loadmore;

import android.view.View;

/**
 * Builds the load-more footer shown at the end of the list inside a PtrFrameLayout.
 */
public interface ILoadMoreViewFactory {

    ILoadMoreView madeLoadMoreView();

    /**
     * One footer. init is called once with a helper that puts views at the end of the list; the
     * show* methods switch its state.
     */
    interface ILoadMoreView {

        /**
         * @param footViewHolder adds the footer view(s) to the list
         * @param onClickLoadMoreListener starts loading more when set as a click listener
         */
        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail(Exception exception);

        void setFooterVisibility(boolean visibility);
    }

    /**
     * Adds a footer view to the list the load-more belongs to.
     */
    interface FootViewAdder {

        View addFootView(View view);

        /**
         * Inflates the layout against the list and adds it as a footer.
         */
        View addFootView(int layoutId);
    }
}
