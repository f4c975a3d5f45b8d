/*
 * Runs the app's home screen: a sliding side menu over a content area, a four-tab pager of module
 * fragments with hand-drawn tab looks, an auto-turning banner, a menu list and a pull-to-refresh
 * background. Each onResume shows the refresh spinner and calls onRefresh, which posts a REFRESH
 * bus event and asks the presenter for banner data. The presenter answers in onPreGetBannerResult,
 * which fills in user info, banners and gender, requests trip tips and unread counts, stops the
 * spinner and posts COMPLETE. mBannerUrlList is shared by reference with the banner, and mMsgCount
 * is shared by the bus subscriber and the unread-count callback. The bus is registered in initView
 * and unregistered in onDestroy.
 */
package com.talsaza.yudoandroidapp.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.service.car.CarControlService;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.home.adapter.HomeMenuAdapter;
import com.talsaza.yudoandroidapp.ui.home.fragment.car.HomeCarFragment;
import com.talsaza.yudoandroidapp.ui.home.fragment.community.HomeCommunityFragment;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.HomeEnergyFragment;
import com.talsaza.yudoandroidapp.ui.home.fragment.music.HomeMusicFragment;
import com.talsaza.yudoandroidapp.ui.home.model.BannerRespModel;
import com.talsaza.yudoandroidapp.ui.home.model.HomeApiData;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.NaviMapActivity;
import com.talsaza.yudoandroidapp.ui.trip.alarm.MsgCountRefreshEvent;
import com.talsaza.yudoandroidapp.ui.trip.triplist.TripListActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.UserInfoActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;
import com.talsaza.yudoandroidapp.ui.weather.model.RealtimeWeatherResBean;
import com.talsaza.yudoandroidapp.ui.weather.weather.WeatherActivity;
import com.talsaza.yudoandroidapp.util.MusicUtil;
import com.talsaza.yudoandroidapp.util.PerUtil;
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.talsaza.yudoandroidapp.util.SystemUtil;
import com.talsaza.yudoandroidapp.util.Utils;
import com.talsaza.yudoandroidapp.util.WeatherApiUtils;
import com.talsaza.yudoandroidapp.widget.XRvDivider;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.drawable.HomeTabDrawable;
import com.talsaza.yudoandroidapp.widget.layout.HomeRefreshLayout;
import com.talsaza.yudoandroidapp.widget.layout.SlidingMenuLayout;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rebus.permissionutils.PermissionEnum;

/**
 * Description: app首页
 */
public class HomeActivity extends BaseActivity implements HomeContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Turning interval passed to cBannerHome.startTurning in both setBanner and onResume.
     */
    public static final int TURNINT_TIME = 3000;

    /**
     * Compared with equals against the user's gender in onPreGetBannerResult; any other non-empty
     * value gets the female icon.
     */
    public static final String MALE = "M";

    /**
     * Toggled by the top menu button and closed by a back press; its scroll percent drives the
     * alpha of llHomeContentCover.
     */
    @BindView(R.id.sml_home_bg)
    SlidingMenuLayout smlHomeBg;

    // 背景覆盖
    @BindView(R.id.ll_home_content_cover)
    LinearLayout llHomeContentCover;

    /**
     * Shows the text from onGetTripTipsSuccess; tapping it opens TripListActivity.
     */
    @BindView(R.id.tv_home_content_tips)
    TextView tvHomeContentTips;

    /**
     * Icon and temperature text are both filled in by onGetHomeWeatherDataSuccess.
     */
    @BindView(R.id.iv_home_content_weather)
    ImageView ivHomeContentWeather;
    @BindView(R.id.tv_home_content_weather)
    TextView tvHomeContentWeather;

    /**
     * Tabs are created from the pager by setupWithViewPager; each one then gets the custom layout
     * set up in initView.
     */
    @BindView(R.id.tab_home)
    TabLayout tabHome;

    @BindView(R.id.vpg_home_module)
    ViewPager vpgHomeModule;

    @BindView(R.id.iv_home_menu_btn)
    ImageView ivHomeMenuBtn;

    @BindView(R.id.iv_home_menu_gender)
    ImageView ivHomeMenuGender;

    @BindView(R.id.sdv_home_menu_user_portrait)
    SimpleDraweeView sdvHomeMenuUserPortrait;
    @BindView(R.id.tv_home_menu_nickname)
    TextView tvHomeMenuNickname;
    @BindView(R.id.tv_home_menu_signature)
    TextView tvHomeMenuSignature;
    @BindView(R.id.rv_home_menu_list)
    RecyclerView rvHomeMenuList;

    /**
     * Pages come from mBannerUrlList; turning starts in setBanner only when the list is non-empty,
     * restarts in onResume and stops in onStop.
     */
    @BindView(R.id.c_banner_home)
    ConvenientBanner cBannerHome;

    /**
     * A pull calls onRefresh; the spinner is turned off only when onPreGetBannerResult runs, for
     * both null and non-null data.
     */
    @BindView(R.id.srl_home_refresh_bg)
    HomeRefreshLayout srlHomeRefreshBg;

    /**
     * Index i pairs with icon i of home_menu_icon and with MenuType.values()[i], so this array
     * must not be longer than the MenuType enum, or building the menu throws.
     */
    @BindArray(R.array.home_menu_list)
    String[] mMenuTitleArrays;

    /**
     * Created in initView and immediately initialized; all view callbacks below come back from it.
     */
    private HomeContract.Presenter mPresenter;

    // fragment list
    private List<Fragment> mFragmentList = Lists.newArrayListWithCapacity(10);
    /**
     * Tab titles, kept parallel by index to mFragmentList.
     */
    private List<String> mTabTitleList = Lists.newArrayListWithCapacity(10);
    private FragmentPagerAdapter mVpAdapter;

    /**
     * The same list object is handed to the banner in setPages, so later results refill it in
     * place and call notifyDataSetChanged; assigning a new list would leave the banner on the old
     * one.
     */
    private List<BannerRespModel.BannerBean> mBannerUrlList = Lists.newArrayListWithCapacity(10);

    /**
     * The adapter is built over this list before it is filled, then attached once filling is done.
     */
    private List<HomeMenuAdapter.MenuModel> mMenuList = Lists.newArrayListWithCapacity(20);
    private HomeMenuAdapter mMenuAdapter;

    /**
     * True until the first non-null banner result. That result calls setBanner again, which starts
     * turning because the list is non-empty by then; later results only notify the banner.
     */
    private boolean isFirstSetBanner = true;
    /**
     * Unread count for the menu badge: set from the server in onGetUnreadMsgSuccess and raised by
     * one per MsgCountRefreshEvent, e.g. server 3 plus two events shows 5 until the next server
     * value replaces it.
     */
    private int mMsgCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before anything can post, so onMessageEvent can receive events; the matching
        // unregister is in onDestroy.
        mBus.register(this);
        //米谷sdk初始化
        MusicUtil.initMiguSdk(this);
        // The presenter gets the base class's repositories and this activity as its view; its
        // results arrive in the on...Success and onPreGetBannerResult callbacks.
        mPresenter = new HomePresenter(mNetRepository, mLocalRepository, mWeatherRepository, this);
        mPresenter.initialize();
        LocationManager.setUp(this);
        // 滑块式背景动画
        llHomeContentCover.setAlpha(0f);
        // The cover starts fully transparent and is faded by the slide listener.
        smlHomeBg.setOnScrollCompleteListener(new SlidingMenuLayout.OnScrollCompleteListener() {
            @Override
            public void onScrollPercent(float percent) {
                // Alpha is (1 - percent) * 0.85, so percent 0 gives 0.85, 0.5 gives 0.425 and 1
                // gives 0; the cover never becomes fully opaque.
                llHomeContentCover.setAlpha((1 - percent) * 0.85f);
            }
        });

        // 展示模块列表 start
        // fragments模块
        mFragmentList.add(new HomeEnergyFragment());
        // Insertion order fixes the tab positions 0 to 3 that the icon and background switches
        // below rely on; reordering here means changing those cases too.
        mFragmentList.add(new HomeCarFragment());
        mFragmentList.add(new HomeMusicFragment());
        mFragmentList.add(new HomeCommunityFragment());

        // fragments标题
        mTabTitleList.add(getString(R.string.home_tx_tab_title_energy));
        mTabTitleList.add(getString(R.string.home_tx_tab_title_car));
        mTabTitleList.add(getString(R.string.home_tx_tab_title_music));
        mTabTitleList.add(getString(R.string.home_tx_tab_title_community));

        // 展示adapter
        mVpAdapter = new HomeViewPagerAdapter(getSupportFragmentManager());
        // The adapter must be set before setupWithViewPager, which builds one tab per page.
        vpgHomeModule.setAdapter(mVpAdapter);
        // The adapter does not override getPageTitle, so tab text comes only from the custom views
        // filled in the loop below.
        tabHome.setupWithViewPager(vpgHomeModule);

        // view pager预加载下一操作
        vpgHomeModule.setOffscreenPageLimit(4);

        // Zero height hides the stock indicator; selection is shown only by the custom
        // backgrounds, icons and text colors.
        tabHome.setSelectedTabIndicatorHeight(0);

        // 自定义布局
        final float arcWidth = getResources().getDimension(R.dimen.x20);
        // Tab 0 is already selected before the listener below is added, so its selected look is
        // applied by hand here. arcWidth is final because the listener captures it.
        for (int i = 0; i < mVpAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabHome.getTabAt(i);
            // getTabAt cannot return null here, because the loop bound equals the adapter count
            // that setupWithViewPager used to create the tabs.
            tab.setCustomView(R.layout.layout_item_home_tab);

            // Only tab 0 gets a starting background; the others start with none, matching
            // onTabUnselected.
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.ll_item_home_tab_bg)
                        .setBackground(new HomeTabDrawable(HomeTabDrawable.TabType.LEFT, arcWidth));
            }

            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_item_home_tab);
            ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_item_home_tab);
            tvTitle.setText(mTabTitleList.get(i));

            // Starting icons and colors mirror the selected and unselected states set by the
            // listener: selected for tab 0, unselected for the rest.
            switch (i) {
                case 0:
                    ivIcon.setBackgroundResource(R.mipmap.icon_home_energy_selected);
                    tvTitle.setTextColor(getColorResource(R.color.yellow_e6bf8c));
                    break;
                case 1:
                    ivIcon.setBackgroundResource(R.mipmap.icon_home_car_unselected);
                    tvTitle.setTextColor(getColorResource(R.color.grey_898989));
                    break;
                case 2:
                    ivIcon.setBackgroundResource(R.mipmap.icon_home_music_unselected);
                    tvTitle.setTextColor(getColorResource(R.color.grey_898989));
                    break;
                case 3:
                    ivIcon.setBackgroundResource(R.mipmap.icon_home_sns_unselected);
                    tvTitle.setTextColor(getColorResource(R.color.grey_898989));
                    break;
                default:
                    break;
            }
        }

        // 监听选择改变
        tabHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout tabBg = (LinearLayout) tab.getCustomView().findViewById(R.id.ll_item_home_tab_bg);
                ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_item_home_tab);
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_item_home_tab);

                tvTitle.setTextColor(getColorResource(R.color.yellow_e6bf8c));
                // The backgrounds set in this switch are replaced by the block after it. Only the
                // selected icons set here remain.
                switch (tab.getPosition()) {
                    case 0:
                        tabBg.setBackground(new HomeTabDrawable(HomeTabDrawable.TabType.LEFT, arcWidth));
                        ivIcon.setBackgroundResource(R.mipmap.icon_home_energy_selected);
                        break;
                    case 1:
                        tabBg.setBackground(new HomeTabDrawable(HomeTabDrawable.TabType.NORMAL, arcWidth));
                        ivIcon.setBackgroundResource(R.mipmap.icon_home_car_selected);
                        break;
                    case 2:
                        tabBg.setBackground(new HomeTabDrawable(HomeTabDrawable.TabType.NORMAL, arcWidth));
                        ivIcon.setBackgroundResource(R.mipmap.icon_home_music_selected);
                        break;
                    case 3:
                        tabBg.setBackground(new HomeTabDrawable(HomeTabDrawable.TabType.NORMAL, arcWidth));
                        ivIcon.setBackgroundResource(R.mipmap.icon_home_sns_selected);
                        break;
                    default:
                        break;
                }

                // This decides the final background shape: LEFT for position 0, RIGHT for position
                // 3, NORMAL otherwise. For example, position 3 ends up RIGHT even though the
                // switch gave it NORMAL.
                if (tab.getPosition() == 0) {
                    tab.getCustomView().findViewById(R.id.ll_item_home_tab_bg)
                            .setBackground(new HomeTabDrawable(HomeTabDrawable.TabType.LEFT, arcWidth));
                } else if (tab.getPosition() == 3) {
                    tab.getCustomView().findViewById(R.id.ll_item_home_tab_bg)
                            .setBackground(new HomeTabDrawable(HomeTabDrawable.TabType.RIGHT, arcWidth));
                } else {
                    tab.getCustomView().findViewById(R.id.ll_item_home_tab_bg)
                            .setBackground(new HomeTabDrawable(HomeTabDrawable.TabType.NORMAL, arcWidth));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.ll_item_home_tab_bg).setBackground(null);

                ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_item_home_tab);
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_item_home_tab);
                tvTitle.setTextColor(getColorResource(R.color.grey_898989));

                switch (tab.getPosition()) {
                    case 0:
                        ivIcon.setBackgroundResource(R.mipmap.icon_home_energy_unselected);
                        break;
                    case 1:
                        ivIcon.setBackgroundResource(R.mipmap.icon_home_car_unselected);
                        break;
                    case 2:
                        ivIcon.setBackgroundResource(R.mipmap.icon_home_music_unselected);
                        break;
                    case 3:
                        ivIcon.setBackgroundResource(R.mipmap.icon_home_sns_unselected);
                        break;
                    default:
                        break;
                }
            }

            // Reselecting the current tab changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 展示模块列表 end

        vpgHomeModule.setCurrentItem(0);

        // banner
        setBanner();

        // menu列表 start
        XRvDivider divider = new XRvDivider(this, LinearLayout.VERTICAL);
        // Menu rows are separated by this drawable through the custom divider decoration.
        divider.setDrawable(getDrawableResource(R.drawable.shape_divider_home_menu_list));
        rvHomeMenuList.addItemDecoration(divider);
        // Vertical, not reversed; nested scrolling is turned off on the next line so the list
        // scrolls along with its parent.
        rvHomeMenuList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 禁用嵌套滑动
        rvHomeMenuList.setNestedScrollingEnabled(false);
        // The adapter holds mMenuList itself, so rows added in the loop below appear once it is
        // attached at setAdapter.
        mMenuAdapter = new HomeMenuAdapter(this, mMenuList);

        // The icon at index i falls back to icon_home_menu_car when getResourceId cannot resolve
        // that index to a resource.
        TypedArray iconArrays = getResources().obtainTypedArray(R.array.home_menu_icon);
        for (int i = 0; i < mMenuTitleArrays.length; i++) {
            // Each row pairs title i, icon i and the i-th MenuType constant.
            mMenuList.add(new HomeMenuAdapter.MenuModel(mMenuTitleArrays[i], iconArrays.getResourceId(i, R.mipmap.icon_home_menu_car), HomeMenuAdapter.MenuType.values()[i]));
        }
        // A TypedArray must be recycled once its values have been read; the ids are already copied
        // into the models.
        iconArrays.recycle();
        rvHomeMenuList.setAdapter(mMenuAdapter);
        // menu列表 end

        // 背景刷新控件
        srlHomeRefreshBg.setColorSchemeResources(R.color.black_212121, R.color.yellow_e6bf8c);
        // false turns off spinner scaling; the y240 dimension sets how far the spinner travels
        // down.
        srlHomeRefreshBg.setProgressViewEndTarget(false, (int) getResources().getDimension(R.dimen.y240));
        srlHomeRefreshBg.setOnRefreshListener(this);

        // Started on every initView; the service runs independently of this screen.
        startService(new Intent(this, CarControlService.class));
    }

    /**
     * 设置Banner View
     */
    private void setBanner() {
        // The lambda creates a new LocalImageHolder for each page. In initView the list is still
        // empty, so turning is skipped until a result fills it and calls this again.
        cBannerHome.setPages(() -> new LocalImageHolder() , mBannerUrlList)
                .setPageIndicator(new int[]{R.mipmap.icon_home_indicator_unselected, R.mipmap.icon_home_indicator_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Turning an empty banner is avoided.
        if(mBannerUrlList.size() != 0) {
            cBannerHome.startTurning(TURNINT_TIME);
        }
    }

    /**
     * Only asks the presenter whether message tips are enabled; everything else loads through
     * onResume.
     */
    @Override
    protected void initData() {
        mPresenter.getMsgTipsIsOpen();
    }

    /**
     * Dispatches taps by view id: menu toggle, weather, trip list, user info, or the navigation
     * checks.
     */
    @OnClick({R.id.ll_home_top_menu_btn_bg, R.id.iv_home_navigation, R.id.ll_home_weather, R.id.tv_home_content_tips , R.id.ll_home_menu_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 菜单按钮
            case R.id.ll_home_top_menu_btn_bg:
                smlHomeBg.toggle();
                break;
            case R.id.ll_home_weather:
                //天气模块
                startActivity(new Intent(this, WeatherActivity.class));
                break;
            case R.id.tv_home_content_tips:
                startActivity(new Intent(this, TripListActivity.class));
                break;
            case R.id.ll_home_menu_user_info:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.iv_home_navigation:
                // 导航功能
                hasPerAndGoNavigation();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新数据操作
     */
    @Override
    public void onRefresh() {
        // The bus event tells other subscribers to reload; the banner request's answer comes back
        // in onPreGetBannerResult, which posts COMPLETE.
        mBus.post(new HomeBusEvent(HomeBusEvent.HomeEventType.REFRESH));
        mPresenter.getBanner();
    }

    /**
     * Each received event adds exactly one to the badge count, without waiting for the server.
     */
    @Subscribe
    public void onMessageEvent(MsgCountRefreshEvent msgCountRefreshEvent) {
        mMsgCount++;
        mMenuAdapter.setUnreadMsgCount(mMsgCount);
    }

    @Override
    public void onPreGetBannerResult(HomeApiData data) {
        // A null result keeps whatever is on screen and only stops the spinner; COMPLETE is not
        // posted in this case.
        if (data == null) {
            // 此处如果获取不到数据的话，不覆盖原有数据，直接保留之前的数据
            // 背景下拉刷新空间的刷新状态取消
            srlHomeRefreshBg.post(() -> srlHomeRefreshBg.setRefreshing(false));
            return;
        }

        // The user model is used without a null check from here on; it is stored in UserManager
        // along with the operation-password flag.
        UserModel userModel = data.getmUserModel();
        UserManager.getInstance().setHasAlreadySetOpPwd(data.getmUserModel().getHasOperPassword());
        UserManager.getInstance().setUserModel(userModel);
        // 用户基本设置资料展示
        if (TextUtils.isEmpty(data.getmUserModel().getNickName())) {
            // An empty nickname shows a placeholder string; otherwise StringUtil shortens it
            // first.
            tvHomeMenuNickname.setText(getString(R.string.home_tx_menu_not_set_nickname));
        } else {
            tvHomeMenuNickname.setText(StringUtil.omitNickName(data.getmUserModel().getNickName()));
        }
        String sign = data.getmUserModel().getSignature();
        // Same rule as the nickname: placeholder when empty, otherwise the shortened signature.
        tvHomeMenuSignature.setText(TextUtils.isEmpty(sign) ? getString(R.string.home_tx_menu_not_set_sign) : StringUtil.omitSignature(data.getmUserModel().getSignature()));
        // The last portrait URL is cached in the "application_info" preferences under
        // "user_header_url_prefix".
        String headerUrl = mLocalRepository.getSp("application_info").getString("user_header_url_prefix");
        String serverUrl = data.getmUserModel().getPortrait();
        // An empty server URL leaves the current portrait alone. If a cached URL exists and
        // getHeadUrlRealUrl gives equal results for both, the cached string is shown; otherwise
        // the server URL is shown and cached.
        if (!TextUtils.isEmpty(serverUrl)) {
            if (!TextUtils.isEmpty(headerUrl)) {
                if (StringUtil.getHeadUrlRealUrl(headerUrl).equals(StringUtil.getHeadUrlRealUrl(serverUrl))) {
                    sdvHomeMenuUserPortrait.setImageURI(headerUrl);
                } else {
                    sdvHomeMenuUserPortrait.setImageURI(serverUrl);
                    mLocalRepository.getSp("application_info").put("user_header_url_prefix", serverUrl);
                }
            } else {
                sdvHomeMenuUserPortrait.setImageURI(serverUrl);
                mLocalRepository.getSp("application_info").put("user_header_url_prefix", serverUrl);
            }
        }
        // 设置banner列表
        mBannerUrlList.clear();
        // The list is cleared and refilled in place, because the banner holds this same list
        // object.
        List<BannerRespModel.BannerBean> resultList = data.getmBannerList();
        mBannerUrlList.addAll(resultList);
        if (mBannerUrlList.isEmpty()) {
            // 自定义一个banner ,当平台请求回来的banner为空时，自定义一张默认banner显示
            BannerRespModel.BannerBean bannerBean = new BannerRespModel.BannerBean();
            bannerBean.setImage("res:///" + R.mipmap.icon_home_banner_default);
            mBannerUrlList.add(bannerBean);
        }
        // The first result needs the full setBanner to start turning; later ones only need the
        // pages redrawn.
        if (isFirstSetBanner) {
            setBanner();
            isFirstSetBanner = false;
        } else {
            cBannerHome.notifyDataSetChanged();
        }
        //设置性别
        String gender = userModel.getGender();
        // An empty gender gets the unknown icon; "M" gets male; anything else gets female.
        if (!TextUtils.isEmpty(gender)) {
            ivHomeMenuGender.setBackgroundResource(gender.equals(MALE)
                    ? R.mipmap.icon_home_male : R.mipmap.icon_home_female);
        } else {
            ivHomeMenuGender.setBackgroundResource(R.mipmap.icon_home_unknown_gender);
        }
        // Both requests answer through onGetTripTipsSuccess and onGetUnreadMsgSuccess.
        mPresenter.getTripTips(data.getTripsData());
        mPresenter.getUnreadMsg();
        // 背景下拉刷新控件的状态取消
        srlHomeRefreshBg.post(() -> srlHomeRefreshBg.setRefreshing(false));
        // Posted last, after user data and banners are set, so subscribers see refreshed state.
        mBus.post(new HomeBusEvent(HomeBusEvent.HomeEventType.COMPLETE));
    }

    /**
     * 判断是否已经获取权限并且跳转到导航界面
     */
    private void hasPerAndGoNavigation() {
        // Needs a default car. The car location is fetched first, then GPS, location permission
        // and storage permission are checked in that order, stopping at the first failure.
        // Navigation opens only if all of them pass.
        DefaultCarRespModel defaultCarRespModel = UserManager.getInstance().getmDefaultCar();
        if (null == defaultCarRespModel) {
            ToastUtils.showShortToast(R.string.home_error_need_bind_car);
        } else {
            VehicleLocationReqBean bean = new VehicleLocationReqBean();
            bean.setVin(defaultCarRespModel.getVin());
            // 跳转到导航界面之前 ，先调用车辆定位接口 ，再判断是否有其他权限
            mNetRepository.getCarLocation(HomeActivity.this, bean, new OnNextListener<VehicleLocationResBean>() {
                @Override
                public void onNext(VehicleLocationResBean data) {
                    if (data != null) {
                        // GPS off stops here with a toast and no dialog.
                        if (!SystemUtil.isOPen(HomeActivity.this)) {
                            ToastUtils.showShortToast(R.string.common_error_need_gps);
                            return;
                        }

                        // Missing location permission shows a dialog whose confirm action opens
                        // the settings screen through PerUtil; the action is set right after
                        // show().
                        if (!PerUtil.checkPisGranted(HomeActivity.this, PermissionEnum.ACCESS_FINE_LOCATION, PermissionEnum.ACCESS_COARSE_LOCATION)) {
                            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(HomeActivity.this, R.string.common_error_need_location_permission);
                            commonConfirmDialog.show();
                            commonConfirmDialog.setConfirmAction(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    PerUtil.startSetting(HomeActivity.this);
                                }
                            });
                            return;
                        }

                        // Storage permission gets the same dialog-and-settings treatment, but only
                        // once the location checks have passed.
                        if (!PerUtil.checkPisGranted(HomeActivity.this, PermissionEnum.READ_EXTERNAL_STORAGE, PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(HomeActivity.this, R.string.common_error_need_storage_permission);
                            commonConfirmDialog.show();
                            commonConfirmDialog.setConfirmAction(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    PerUtil.startSetting(HomeActivity.this);
                                }
                            });
                            return;
                        }
                        // Reached only when the location is non-null, GPS is on and both
                        // permission pairs are granted.
                        startActivity(new Intent(HomeActivity.this, NaviMapActivity.class));
                    }else{
                        ToastUtils.showShortToast(getString(R.string.have_no_vehicle_reltime_data));
                    }

                }
            });
        }
    }

    @Override
    public void onGetTripTipsSuccess(String tripTips) {
        tvHomeContentTips.setText(tripTips);
    }

    @Override
    public void onGetUnreadMsgSuccess(int unreadMsg) {
        // Replaces the local count with the server value, discarding increments from earlier bus
        // events.
        mMsgCount = unreadMsg;
        mMenuAdapter.setUnreadMsgCount(unreadMsg);
    }

    @Override
    public void onGetHomeWeatherDataSuccess(RealtimeWeatherResBean realtimeWeatherResBean) {
        // The metric value is cast to int, which truncates toward zero: 23.7 shows "23℃" and -1.5
        // shows "-1℃".
        tvHomeContentWeather.setText(((int) realtimeWeatherResBean.getTemperature().getMetric().getValue()) + "℃");
        // WeatherApiUtils maps the response's icon code to a drawable.
        ivHomeContentWeather.setImageResource(WeatherApiUtils.getWeatherIcon(realtimeWeatherResBean.getWeatherIcon()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is switched on through post, so it runs from the view's message queue;
        // onRefresh then starts the reload that switches it off again.
        srlHomeRefreshBg.post(new Runnable() {
            @Override
            public void run() {
                srlHomeRefreshBg.setRefreshing(true);
            }
        });
        onRefresh();
        // Restarts the turning that onStop stopped.
        cBannerHome.startTurning(TURNINT_TIME);
        // The stored location key is read from preferences and passed to the presenter; the answer
        // arrives in onGetHomeWeatherDataSuccess.
        String  locationKey= mLocalRepository.getSp(SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY).getString("weather_default_locationkey");
        Log.d("locationKey", "locationKey = " + locationKey);
        Log.d("locationKey","WEATHER_SP = " + SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY);
        mPresenter.getWeatherData(locationKey);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with startTurning in onResume so the banner does not turn while the screen is not
        // visible.
        cBannerHome.stopTurning();
    }

    /**
     * Starts this screen from any Activity.
     */
    public static void startSelf(Activity context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open side menu; otherwise moveTaskToBack(true) sends the task to
        // the background rather than finishing this activity.
        if (smlHomeBg.isOpen()) {
            smlHomeBg.closeMenu();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView.
        mBus.unregister(this);
    }

    /**
     * Hands the pager the pre-built fragment instances by position; the count follows
     * mFragmentList.
     */
    private class HomeViewPagerAdapter extends FragmentPagerAdapter {
        HomeViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    /**
     * One holder per banner page. createView must run before UpdateUI, because UpdateUI uses the
     * view created there. Each holder builds its own hierarchy with a fit-XY loading placeholder.
     */
    private class LocalImageHolder implements Holder<BannerRespModel.BannerBean> {

        //设置默认banner
        private GenericDraweeHierarchy mHierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setPlaceholderImage(R.mipmap.icon_loading)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build();

        private SimpleDraweeView simpleDraweeView;

        @Override
        public View createView(Context context) {
            simpleDraweeView = new SimpleDraweeView(context);
            simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            simpleDraweeView.setHierarchy(mHierarchy);
            return simpleDraweeView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerRespModel.BannerBean data) {
            simpleDraweeView.setImageURI(data.getImage());
            simpleDraweeView.setOnClickListener(v -> {
                String url = data.getLink();
                if (!TextUtils.isEmpty(url)) {
                    if (!(URLUtil.isHttpUrl(url) || (URLUtil.isHttpsUrl(url)))) {
                        url = "http://" + url;
                    }
                    final String legalUrl = url;

                    // The link opens in an ACTION_VIEW activity only when urlIsAvailable reports
                    // true; otherwise the tap has no visible effect.
                    Utils.urlIsAvailable(legalUrl, aBoolean -> {
                        if (aBoolean) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(legalUrl);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    });
                }
            });
        }
    }
}
