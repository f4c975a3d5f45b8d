/*
 * Flattens a list of groups into the rows of a ListView with two row kinds: a month header string
 * at the start of each group, and trip items after it. A flat position is mapped to a group by
 * walking the group sizes, and getItemViewType and getItem use the same walk. getView fills a
 * header or a trip row, re-attaching click listeners on each bind. Trip rows also show a grid of
 * labels paged eight at a time, with a "..." cell that loads more.
 */
package com.talsaza.yudoandroidapp.ui.trip.triplist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableResBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListAdapterBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListAdapterBean.TripItemAdapterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TripListAdapter extends BaseAdapter {

  /**
   * Gets the recycled row view and the flat adapter position of the tapped trip.
   */
  interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  public interface OnNaviStartListener {
    void onNaviStart(TripItemAdapterBean tripItemAdapterBean);
  }

  /**
   * The list handed to the constructor is stored as is, replacing this initial empty list.
   */
  private List<TripListAdapterBean> mTripListAdapterBeen = new ArrayList<>();
  private Context mContext;
  private List<Integer> mPositionList = new ArrayList<>();
  /**
   * The index at which getData stops and adds "...". It is recomputed from the current label count
   * on every call.
   */
  private int mLableNextPagePosition = 0;
  private OnItemClickListener mOnItemClickListener;
  private OnNaviStartListener mOnNaviStartListener;

  public TripListAdapter(List<TripListAdapterBean> tripListAdapterBean, Context context) {
    super();
    mTripListAdapterBeen = tripListAdapterBean;
    mContext = context;
  }

  @Override
  public int getCount() {
    // Each group's getItemCount includes its header row. For example, groups of 3 and 2 give 5
    // rows.
    int count = 0;
    for (TripListAdapterBean tripListAdapterBean : mTripListAdapterBeen) {
      count += tripListAdapterBean.getItemCount();
    }
    return count;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    int viewType = 1;
    // The bound is <= getCount(), so position == getCount() also enters the walk. It finds no
    // group start there and falls through to type 1.
    if (mTripListAdapterBeen != null //
        && position >= 0 //
        && mTripListAdapterBeen.size() > 0 //
        && position <= getCount()) {
      mPositionList.clear();
      int categroyIndex = 0;
      for (TripListAdapterBean tripListAdapterBean : mTripListAdapterBeen) {
        int count = tripListAdapterBean.getItemCount();
        int addCount = position - categroyIndex;
        // A position equal to a group's start offset is that group's header, so type 0. With group
        // sizes 3 and 2, positions 0 and 3 are headers and every other position is type 1.
        if (addCount == 0) {
          return 0;
        } else {
          mPositionList.add(categroyIndex + 1);
          categroyIndex = categroyIndex + count;
        }
      }
    }
    return viewType;
  }

  @Override
  public Object getItem(int position) {
    Object object = null;
    if (mTripListAdapterBeen != null //
        && position >= 0 //
        && mTripListAdapterBeen.size() > 0 //
        && position <= getCount()) {
      int categroyIndex = 0;
      for (TripListAdapterBean tripListAdapterBean : mTripListAdapterBeen) {
        int count = tripListAdapterBean.getItemCount();
        int addCount = position - categroyIndex;
        // Walks the cumulative offsets. With sizes 3 and 2, position 4 gives addCount 1 in the
        // second group, so that group's item 1 is returned. A position beyond every group returns
        // null.
        if (addCount < count) {
          return tripListAdapterBean.getItem(addCount);
        } else {
          categroyIndex = categroyIndex + count;
        }
      }
      return object;
    }
    return object;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // getViewTypeCount() returns 2, so the ListView only passes a convertView of the same kind
    // back in. That is why the header branch can skip the tag check.
    int viewType = getItemViewType(position);
    if (viewType == 0) {
      if (convertView == null) {
        convertView = View.inflate(mContext, R.layout.item_trip_list_month, null);
      }
      TextView tvMonth = (TextView) convertView.findViewById(R.id.tv_item_trip_list_month);
      String month = (String) getItem(position);
      tvMonth.setText(month);
      // A null or empty header string hides the month text and leaves an empty row.
      if (month != null && !month.equals("")) {
        tvMonth.setVisibility(View.VISIBLE);
      } else {
        tvMonth.setVisibility(View.GONE);
      }
    } else {
      if (convertView == null) {
        convertView = View.inflate(mContext, R.layout.item_trip_list_content, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
      }
      // Trip rows keep their ViewHolder in the view tag, so a recycled row skips the ButterKnife
      // lookups.
      ViewHolder viewHolder = (ViewHolder) convertView.getTag();
      TripItemAdapterBean tripItemAdapterBean = (TripItemAdapterBean) getItem(position);
      List<LableResBean> lableList = tripItemAdapterBean.getLableList();
      viewHolder.tvItemTripListTitle.setText(tripItemAdapterBean.getTitle());
      viewHolder.tvItemTripListDate.setText(tripItemAdapterBean.getTime());

      if (tripItemAdapterBean.getAddress() != null //
          && !"".equals(tripItemAdapterBean.getAddress())) {
        // Only the text before the first ",," is shown. For example, "A,,B" displays "A".
        String address = tripItemAdapterBean.getAddress().split(",,")[0];
        viewHolder.tvItemTripListAddress.setText(address);
        // Navigation is enabled only when an address exists. Otherwise the icon is disabled and
        // shows the disabled image.
        viewHolder.ivItemTripListGuide.setEnabled(true);
        viewHolder.ivItemTripListGuide.setImageResource(R.mipmap.icon_home_navigation);
      } else {
        viewHolder.tvItemTripListAddress.setText("");
        viewHolder.ivItemTripListGuide.setEnabled(false);
        viewHolder.ivItemTripListGuide.setImageResource(R.mipmap.icon_navigation_disable);
      }
      viewHolder.tvItemTripListComment.setText(tripItemAdapterBean.getComment());

      viewHolder.tvItemTripListWeekday.setText(tripItemAdapterBean.getStrWeek());

      View finalConvertView = convertView;

      // Listeners are set again on every bind so that they capture this call's position and bean,
      // not the values from the row's earlier use.
      viewHolder.llTripListContent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(finalConvertView, position);
          }
        }
      });

      viewHolder.ivItemTripListGuide.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mOnNaviStartListener != null) {
            mOnNaviStartListener.onNaviStart(tripItemAdapterBean);
          }
        }
      });

      if (lableList == null || lableList.size() == 0) {
        viewHolder.rlTripListLable.setVisibility(View.GONE);
      } else {
        viewHolder.rlTripListLable.setVisibility(View.VISIBLE);
        final List<Map<String, String>> dataList = new ArrayList<>();

        mLableNextPagePosition = 0;
        // The first page is built from an empty dataList. With 12 labels this gives labels 0–7
        // followed by "...". With 9 labels all of them are shown, because the "..." entry needs
        // more than 9.
        List<Map<String, String>> listTemp = getData(lableList, dataList);

        dataList.addAll(listTemp);

        String[] from = { "lable" };
        int[] to = { R.id.lable };
        SimpleAdapter simpleAdapter =
            new SimpleAdapter(mContext, dataList, R.layout.item_lable, from, to);

        viewHolder.gvTripListLable.setAdapter(simpleAdapter);

        ViewHolder finalViewHolder = viewHolder;

        // Tapping "..." loads the next page of labels
        viewHolder.gvTripListLable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // This position is the tapped cell in the label grid, not the list row.
            String lable = dataList.get(position).get("lable");
            if (lable.equals("...")) {
              // getData must read dataList before it is cleared, because the page size comes from
              // its current size. With 12 labels the grid holds 9 entries, the limit becomes 17,
              // and all 12 labels are shown.
              List<Map<String, String>> listTemp = getData(lableList, dataList);
              dataList.clear();
              dataList.addAll(listTemp);
              String[] from = { "lable" };
              int[] to = { R.id.lable };
              // A new SimpleAdapter is set, so the grid redraws with the larger list.
              SimpleAdapter simpleAdapter =
                  new SimpleAdapter(mContext, dataList, R.layout.item_lable, from, to);
              finalViewHolder.gvTripListLable.setAdapter(simpleAdapter);
            }
          }
        });
      }
    }

    return convertView;
  }

  public void setOnNaviStartListener(OnNaviStartListener onNaviStartListener) {
    mOnNaviStartListener = onNaviStartListener;
  }

  /**
   * Builds the label entries shown so far, ending with a "..." entry when more labels remain.
   */
  public List<Map<String, String>> getData(List<LableResBean> lableList,
      List<Map<String, String>> dataList) {
    List<Map<String, String>> listTemp = new ArrayList<>();
    for (int i = 0; i < lableList.size(); i++) {
      // When more than 8 entries are already shown, the limit becomes the current entry count plus
      // 8. Otherwise it is 8.
      if (dataList.size() > 8) {
        mLableNextPagePosition = dataList.size() + 8;
      } else {
        mLableNextPagePosition = 8;
      }
      Map<String, String> map = new HashMap<>();
      // "..." is added only when the labels go at least two past the limit, so a single extra
      // label is shown rather than hidden behind "...".
      if (i >= mLableNextPagePosition && lableList.size() > mLableNextPagePosition + 1) {
        map.put("lable", "...");
        listTemp.add(listTemp.size(), map);
        break;
      } else {
        String labelName = lableList.get(i).getLabel();
        map.put("lable", labelName);
        listTemp.add(map);
      }
    }
    return listTemp;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  public class ViewHolder {
    @BindView(R.id.ll_trip_list_content)
    LinearLayout llTripListContent;
    @BindView(R.id.view_item_trip_divide)
    View viewItemTripDivide;
    @BindView(R.id.tv_item_trip_list_time)
    TextView tvItemTripListTime;
    @BindView(R.id.tv_item_trip_list_date)
    TextView tvItemTripListDate;
    @BindView(R.id.tv_item_trip_list_title)
    TextView tvItemTripListTitle;
    @BindView(R.id.iv_item_trip_list_guide)
    ImageView ivItemTripListGuide;
    @BindView(R.id.tv_item_trip_list_weekday)
    TextView tvItemTripListWeekday;
    @BindView(R.id.tv_item_trip_list_address)
    TextView tvItemTripListAddress;
    @BindView(R.id.tv_item_trip_list_comment)
    TextView tvItemTripListComment;
    @BindView(R.id.rl_trip_list_comment)
    RelativeLayout rlTripListComment;
    @BindView(R.id.rl_trip_list_lable)
    RelativeLayout rlTripListLable;
    @BindView(R.id.gv_trip_list_lable)
    GridView gvTripListLable;
    View view;

    ViewHolder(View view) {
      this.view = view;
      // Fills the annotated fields through the generated binding. It throws if any id is missing
      // from the row.
      ButterKnife.bind(ViewHolder.this, view);
    }
  }
}
