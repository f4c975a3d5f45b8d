/** Stand-in for Chanven CommonPullToRefresh's RecyclerAdapterWithHF (not served by Maven Central): only the members this app calls. */
package com.chanven.lib.cptr.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before its items and footer views after them. Item
 * positions of the inner adapter are shifted by the number of headers; changes the inner adapter
 * reports are forwarded with that shift. PtrFrameLayout puts its load-more footer here.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of headers and footers; chosen far away from the types inner adapters use. */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private final List<Integer> mFooterTypes = new ArrayList<>();
    private int mNextHeaderType = TYPE_HEADER_BASE;
    private int mNextFooterType = TYPE_FOOTER_BASE;

    private OnItemClickListener mOnItemClickListener;

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        super.setHasStableIds(adapter.hasStableIds());
        mAdapter.registerAdapterDataObserver(new InnerObserver());
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    // ---- headers and footers ----

    public void addHeader(View view) {
        if (view == null || mHeaders.contains(view)) {
            return;
        }
        mHeaders.add(view);
        mHeaderTypes.add(mNextHeaderType++);
        notifyItemInserted(mHeaders.size() - 1);
    }

    public void removeHeader(View view) {
        int index = mHeaders.indexOf(view);
        if (index < 0) {
            return;
        }
        mHeaders.remove(index);
        mHeaderTypes.remove(index);
        notifyItemRemoved(index);
    }

    public void addFooter(View view) {
        if (view == null || mFooters.contains(view)) {
            return;
        }
        mFooters.add(view);
        mFooterTypes.add(mNextFooterType++);
        notifyItemInserted(getHeadSize() + getInnerCount() + mFooters.size() - 1);
    }

    public void removeFooter(View view) {
        int index = mFooters.indexOf(view);
        if (index < 0) {
            return;
        }
        mFooters.remove(index);
        mFooterTypes.remove(index);
        notifyItemRemoved(getHeadSize() + getInnerCount() + index);
    }

    public int getHeadSize() {
        return mHeaders.size();
    }

    public int getFootSize() {
        return mFooters.size();
    }

    public boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    public boolean isFooter(int position) {
        return position >= mHeaders.size() + getInnerCount();
    }

    // ---- notifications in inner-adapter positions ----

    public void notifyItemChangedHF(int position) {
        notifyItemChanged(position + getHeadSize());
    }

    public void notifyItemChangedHF(int position, Object payload) {
        notifyItemChanged(position + getHeadSize(), payload);
    }

    public void notifyItemRemovedHF(int position) {
        notifyItemRemoved(position + getHeadSize());
    }

    public void notifyItemInsertedHF(int position) {
        notifyItemInserted(position + getHeadSize());
    }

    // ---- item clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Click on an item of the inner adapter; position is in inner-adapter terms.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position);
    }

    // ---- adapter ----

    private int getInnerCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + getInnerCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return mHeaderTypes.get(position);
        }
        if (isFooter(position)) {
            return mFooterTypes.get(position - mHeaders.size() - getInnerCount());
        }
        return mAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position)) {
            return -1L - position;
        }
        if (isFooter(position)) {
            return -1000000L - (position - mHeaders.size() - getInnerCount());
        }
        return mAdapter.getItemId(position - mHeaders.size());
    }

    private boolean isDecorType(int viewType) {
        return mHeaderTypes.contains(viewType) || mFooterTypes.contains(viewType);
    }

    private View decorViewForType(int viewType) {
        int index = mHeaderTypes.indexOf(viewType);
        if (index >= 0) {
            return mHeaders.get(index);
        }
        index = mFooterTypes.indexOf(viewType);
        return index >= 0 ? mFooters.get(index) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isDecorType(viewType)) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DecorViewHolder(container);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        if (holder instanceof DecorViewHolder) {
            ((DecorViewHolder) holder).bind(decorViewForType(getItemViewType(position)));
            return;
        }
        mAdapter.onBindViewHolder(holder, position - mHeaders.size(), payloads);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(RecyclerAdapterWithHF.this, holder,
                                adapterPosition - mHeaders.size());
                    }
                }
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof DecorViewHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof DecorViewHolder) {
            return false;
        }
        return mAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof DecorViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        mAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof DecorViewHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return inner != null ? inner.getSpanSize(position - mHeaders.size()) : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Holds a header or footer view inside a container, so the same view can move between holders
     * when the RecyclerView makes a new one.
     */
    private static class DecorViewHolder extends RecyclerView.ViewHolder {

        DecorViewHolder(View itemView) {
            super(itemView);
        }

        void bind(View view) {
            FrameLayout container = (FrameLayout) itemView;
            if (view == null) {
                container.removeAllViews();
                return;
            }
            if (view.getParent() == container) {
                return;
            }
            container.removeAllViews();
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            container.addView(view, new FrameLayout.LayoutParams(width, height));
        }
    }

    /**
     * Forwards what the inner adapter reports, shifted past the headers.
     */
    private class InnerObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeadSize(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (itemCount == 1) {
                notifyItemMoved(fromPosition + getHeadSize(), toPosition + getHeadSize());
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
