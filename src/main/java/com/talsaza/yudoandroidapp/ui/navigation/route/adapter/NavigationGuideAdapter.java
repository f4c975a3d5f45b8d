/*
 * Feeds a RecyclerView with the turn-by-turn guide steps of a planned route, one row per
 * NavigationGuideModel in list order. The first row is styled as the start and the last as the
 * end. Every row in between shows its distance and a maneuver icon that getIconRescource picks
 * from the step's icon type. Text sizes come from two dimension resources read once in the
 * constructor, and ButterKnife finds each row's views in the view holder.
 */
package com.talsaza.yudoandroidapp.ui.navigation.route.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.util.SpannableUtil;
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * 类的介绍：路线规划查到的导航指引播报适配器
 */
public class NavigationGuideAdapter extends RecyclerView.Adapter<NavigationGuideAdapter.NavigationGuideViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter reads that same list
     * directly rather than a copy.
     */
    private List<NavigationGuideModel> mGuideList = Lists.newArrayListWithCapacity(10);
    private float m32TitleSize;
    private float m24TitleSize;

    /**
     * Resources.getDimension returns pixels, which is why onBindViewHolder sets text sizes with
     * COMPLEX_UNIT_PX; a null list makes getItemCount throw.
     */
    public NavigationGuideAdapter(List<NavigationGuideModel> mGuideList, Context context) {
        this.mGuideList = mGuideList;
        m32TitleSize = context.getResources().getDimension(R.dimen.x32);
        m24TitleSize = context.getResources().getDimension(R.dimen.x24);
    }

    @Override
    public NavigationGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationGuideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_plan_navigation_guide_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationGuideViewHolder holder, int position) {
        NavigationGuideModel model = mGuideList.get(position);

        // Position 0 is checked first, so a list of one item is drawn as the start row; with five
        // items, row 0 is the start, row 4 is the end and rows 1 to 3 are steps.
        if (position == 0) {
            // Every branch sets the visibility of both the distance text and the icon, because a
            // recycled holder may still carry the state of a different kind of row.
            holder.tvItemRoutePlanNaviGuideDistance.setVisibility(View.GONE);
            // The start row uses the smaller base size and passes the name, with the larger size
            // truncated to int pixels, to SpannableUtil.transStartWith.
            holder.tvItemRoutePlanNaviGuideTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, m24TitleSize);
            holder.tvItemRoutePlanNaviGuideTitle.setText(SpannableUtil.transStartWith(model.getName(),(int)m32TitleSize));
            holder.ivItemRoutePlanNaviGuideType.setVisibility(View.VISIBLE);
            holder.ivItemRoutePlanNaviGuideType.setBackgroundResource(R.mipmap.icon_navigation_guide_start);
        } else if (position == mGuideList.size() - 1) {
            holder.tvItemRoutePlanNaviGuideDistance.setVisibility(View.GONE);
            holder.tvItemRoutePlanNaviGuideTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, m32TitleSize);
            holder.tvItemRoutePlanNaviGuideTitle.setText(model.getName());
            holder.ivItemRoutePlanNaviGuideType.setVisibility(View.VISIBLE);
            holder.ivItemRoutePlanNaviGuideType.setBackgroundResource(R.mipmap.icon_navigation_guide_end);
        } else {
            holder.tvItemRoutePlanNaviGuideDistance.setVisibility(View.VISIBLE);
            holder.tvItemRoutePlanNaviGuideTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, m32TitleSize);
            // Only middle rows show a distance; StringUtil.omitDistance turns the step length into
            // the displayed text.
            holder.tvItemRoutePlanNaviGuideDistance.setText(StringUtil.omitDistance(model.getLength()));
            holder.tvItemRoutePlanNaviGuideTitle.setText(model.getName());
            holder.ivItemRoutePlanNaviGuideType.setVisibility(View.VISIBLE);
            holder.ivItemRoutePlanNaviGuideType.setBackgroundResource(getIconRescource(model.getIconType()));
        }
    }

    @Override
    public int getItemCount() {
        return mGuideList.size();
    }

    /**
     * Non-static inner class whose three view fields are filled by ButterKnife.bind in the
     * constructor, so they can be used as soon as the holder exists.
     */
    class NavigationGuideViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_route_plan_navi_guide_type)
        ImageView ivItemRoutePlanNaviGuideType;
        @BindView(R.id.tv_item_route_plan_navi_guide_title)
        TextView tvItemRoutePlanNaviGuideTitle;
        @BindView(R.id.tv_item_route_plan_navi_guide_distance)
        TextView tvItemRoutePlanNaviGuideDistance;

        public NavigationGuideViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps a maneuver type code to the mipmap action_N with the same number, so type 4 yields
     * action_4. Codes without a case, such as 10, fall back to action_1 and show the code in a
     * short toast.
     */
    private int getIconRescource(int iconType){
        // Every case overwrites this starting value, the default case included.
        int iconResource = R.mipmap.action_1;
        switch (iconType) {
            case 0:  //直行
                iconResource = R.mipmap.action_0;
                break;
            case 4:  //左前方转弯
                iconResource = R.mipmap.action_4;
                break;
            case 3: //向右前方转弯
                iconResource = R.mipmap.action_3;
                break;
            case 7: //向左后方转弯
                iconResource = R.mipmap.action_7;
                break;
            case 8: //向右后方转弯
                iconResource = R.mipmap.action_8;
                break;
            case 5: //向左转弯
                iconResource = R.mipmap.action_5;
                break;
            case 6:  // 向右转弯
                iconResource = R.mipmap.action_6;
                break;
            case 13: // 左后方行驶
                iconResource = R.mipmap.action_13;
                break;
            case 14: // 右后方行驶
                iconResource = R.mipmap.action_14;
                break;
            case 1: //左转调头
                iconResource = R.mipmap.action_1;
                break;
            case 2: //右转调头
                iconResource = R.mipmap.action_2;
                break;
            case 11: //直行到达途经地
                iconResource = R.mipmap.action_11;
                break;
            case 12: //直行到达目的地
                iconResource = R.mipmap.action_12;
                break;
            case 9: //左转弯靠左
                iconResource = R.mipmap.action_9;
                break;
            case 18:  //右转弯靠右
                iconResource = R.mipmap.action_18;
                break;
            case 17:  //到达服务区
                iconResource = R.mipmap.action_17;
                break;
            case 16:  //到达收费站
                iconResource = R.mipmap.action_16;
                break;
            case 19:  //可免费驶离
                iconResource = R.mipmap.action_19;
                break;
            case 51:  //到达收费站入口
                iconResource = R.mipmap.action_51;
                break;
            case 52:  //到达收费站出口
                iconResource = R.mipmap.action_52;
                break;
            case 53:  //到达停车场
                iconResource = R.mipmap.action_53;
                break;
            default:
                iconResource = R.mipmap.action_1;
                ToastUtils.showShortToast(iconType + "");
                break;
        }
        return iconResource;
    }
}
