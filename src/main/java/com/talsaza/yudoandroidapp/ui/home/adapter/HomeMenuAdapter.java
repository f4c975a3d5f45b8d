/*
 * Feeds a RecyclerView with one row per MenuModel in the caller's list, binding title, icon and,
 * on message-centre rows only, an unread badge. setUnreadMsgCount stores a clamped count and
 * re-binds just the message-centre rows, whose bind step then picks the badge text and visibility.
 * A tap on a row goes to openMenu, which picks the target screen from the row's MenuType; the car
 * and album rows check UserManager state first. Screens start through startActivity, which adds a
 * new-task flag when the held Context is not an Activity.
 */
package com.talsaza.yudoandroidapp.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.ui.dcim.dicmhome.DcimActivity;
import com.talsaza.yudoandroidapp.ui.msgcenter.message.MsgCenterActivity;
import com.talsaza.yudoandroidapp.ui.setting.SettingActivity;
import com.talsaza.yudoandroidapp.ui.setting.about.AboutActivity;
import com.talsaza.yudoandroidapp.ui.setting.usecarnotice.VehicleSelectActivity;
import com.talsaza.yudoandroidapp.ui.trip.triplist.TripListActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.CarInfoActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.idcard.IdCardSetActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;

import java.util.List;

/**
 * Rows of the home slide menu. Each row opens its screen itself; the message centre row also
 * shows the unread count.
 */
public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.HomeMenuViewHolder> {

    /**
     * Counts above this show as "99+".
     */
    private static final int MAX_SHOWN_UNREAD_COUNT = 99;

    /**
     * Used to start screens: with an Activity context new screens join the current task, any other
     * context needs FLAG_ACTIVITY_NEW_TASK (see startActivity), and the MY_CAR row does nothing at
     * all without an Activity.
     */
    private Context mContext;
    private List<MenuModel> mMenuList;
    /**
     * Shared by every MESSAGE_CENTER row; a value of 0 hides the badge.
     */
    private int mUnreadMsgCount = 0;

    /**
     * The list is kept, not copied, so rows added to it before setAdapter are shown.
     */
    public HomeMenuAdapter(Context context, List<MenuModel> menuList) {
        this.mContext = context;
        this.mMenuList = menuList;
    }

    /**
     * Negative counts clamp to 0, so -3 stores 0 and hides the badge. Only MESSAGE_CENTER rows are
     * re-bound and no other row is redrawn; if the list has no such row, only the stored count
     * changes.
     */
    public void setUnreadMsgCount(int unreadMsgCount) {
        mUnreadMsgCount = Math.max(unreadMsgCount, 0);
        for (int i = 0; i < mMenuList.size(); i++) {
            if (mMenuList.get(i).getType() == MenuType.MESSAGE_CENTER) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public HomeMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but attachToRoot false, so the parent's layout params apply
        // while RecyclerView attaches the view itself.
        return new HomeMenuViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeMenuViewHolder holder, int position) {
        MenuModel menuModel = mMenuList.get(position);
        holder.tvTitle.setText(menuModel.getName());
        holder.ivIcon.setImageResource(menuModel.getIcon());

        if (menuModel.getType() == MenuType.MESSAGE_CENTER && mUnreadMsgCount > 0) {
            holder.tvUnread.setVisibility(View.VISIBLE);
            // Worked values: 5 shows "5", 99 shows "99", 120 shows "99+".
            holder.tvUnread.setText(mUnreadMsgCount > MAX_SHOWN_UNREAD_COUNT
                    ? MAX_SHOWN_UNREAD_COUNT + "+" : String.valueOf(mUnreadMsgCount));
        } else {
            // Hiding must be explicit because holders are recycled: a holder reused from the
            // message row would otherwise keep its old badge.
            holder.tvUnread.setVisibility(View.GONE);
        }

        // Replaced on every bind, so a recycled holder opens the type of the row it now shows; the
        // lambda captures this bind's menuModel.
        holder.itemView.setOnClickListener(v -> openMenu(menuModel.getType()));
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so whoever changes that list must also call a notify
        // method.
        return mMenuList.size();
    }

    /**
     * Types without a case here do nothing when tapped.
     */
    private void openMenu(MenuType type) {
        switch (type) {
            case MY_CAR:
                // As from the profile: the car list needs an ID number on file first.
                UserModel userModel = UserManager.getInstance().getUserModel();
                // The ID-card and car screens are started through startSelf with an Activity, so
                // with any other context the tap is ignored.
                if (!(mContext instanceof Activity)) {
                    break;
                }
                // A null user model counts as having no ID number and leads to the ID card screen.
                if (userModel != null && userModel.getHasIdNum()) {
                    CarInfoActivity.startSelf((Activity) mContext);
                } else {
                    IdCardSetActivity.startSelf((Activity) mContext);
                }
                break;
            case MY_TRIP:
                startActivity(TripListActivity.class);
                break;
            case MESSAGE_CENTER:
                startActivity(MsgCenterActivity.class);
                break;
            case DCIM:
                // The album pages read the default car's VIN.
                if (UserManager.getInstance().getmDefaultCar() == null) {
                    // Without a default car the album screen is not opened; only the toast shows.
                    ToastUtils.showShortToast(R.string.home_error_need_bind_car);
                } else {
                    startActivity(DcimActivity.class);
                }
                break;
            case USE_CAR_NOTICE:
                startActivity(VehicleSelectActivity.class);
                break;
            case SETTING:
                startActivity(SettingActivity.class);
                break;
            case ABOUT:
                startActivity(AboutActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on Android,
     * so the flag is added only in that case.
     */
    private void startActivity(Class<? extends Activity> activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Menu rows in the order of R.array.home_menu_list and R.array.home_menu_icon: row i has type
     * values()[i].
     */
    public enum MenuType {
        MY_CAR,
        MY_TRIP,
        MESSAGE_CENTER,
        DCIM,
        USE_CAR_NOTICE,
        SETTING,
        ABOUT
    }

    /**
     * One menu row: its title, icon resource and what it opens.
     */
    public static class MenuModel {

        private String name;
        /**
         * A drawable resource id, passed straight to setImageResource when the row is bound.
         */
        private int icon;
        private MenuType type;

        public MenuModel(String name, int icon, MenuType type) {
            this.name = name;
            this.icon = icon;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public MenuType getType() {
            return type;
        }
    }

    /**
     * Looks up the three child views once when created, so binding never searches the view tree
     * again.
     */
    static class HomeMenuViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvTitle;
        TextView tvUnread;

        HomeMenuViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_item_home_menu_icon);
            tvTitle = itemView.findViewById(R.id.tv_item_home_menu_title);
            // The badge view; onBindViewHolder shows it only on a MESSAGE_CENTER row with a count
            // above 0.
            tvUnread = itemView.findViewById(R.id.tv_item_home_menu_unread);
        }
    }
}
