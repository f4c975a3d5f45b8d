/** Stand-in for baoyz SwipeMenuListView's adapter wrapper (not served by Maven Central): used internally by SwipeMenuListView. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the app's adapter: each row view it returns is put into a SwipeMenuRow together with a
 * menu the list's SwipeMenuCreator filled for the row's view type.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    private final Context mContext;
    private final ListAdapter mAdapter;
    private final SwipeMenuListView mListView;

    SwipeMenuAdapter(Context context, ListAdapter adapter, SwipeMenuListView listView) {
        mContext = context;
        mAdapter = adapter;
        mListView = listView;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuRow row;
        if (convertView instanceof SwipeMenuRow) {
            row = (SwipeMenuRow) convertView;
            row.closeImmediately();
            mListView.onRowReused(row);
            View content = mAdapter.getView(position, row.getContentView(), parent);
            row.setContentView(content);
        } else {
            View content = mAdapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(mContext);
            menu.setViewType(mAdapter.getItemViewType(position));
            if (mListView.getMenuCreator() != null) {
                mListView.getMenuCreator().create(menu);
            }
            row = new SwipeMenuRow(mContext, content, menu, mListView);
        }
        row.setPosition(position);
        return row;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
