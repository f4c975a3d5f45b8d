package com.talsaza.yudoandroidapp.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.layout.HomeRefreshLayout;
import com.talsaza.yudoandroidapp.widget.layout.SlidingMenuLayout;

/**
 * Binds HomeActivity's views by id and wires its listeners; unbind() clears the fields and detaches
 * the listeners again.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View viewTvHomeContentTips;

  private View viewLlHomeTopMenuBtnBg;

  private View viewIvHomeNavigation;

  private View viewLlHomeWeather;

  private View viewLlHomeMenuUserInfo;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.smlHomeBg = Utils.findRequiredViewAsType(source, R.id.sml_home_bg, "field 'smlHomeBg'", SlidingMenuLayout.class);
    target.llHomeContentCover = Utils.findRequiredViewAsType(source, R.id.ll_home_content_cover, "field 'llHomeContentCover'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_content_tips, "field 'tvHomeContentTips' and method 'onViewClicked'");
    target.tvHomeContentTips = Utils.castView(view, R.id.tv_home_content_tips, "field 'tvHomeContentTips'", TextView.class);
    viewTvHomeContentTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeContentWeather = Utils.findRequiredViewAsType(source, R.id.iv_home_content_weather, "field 'ivHomeContentWeather'", ImageView.class);
    target.tvHomeContentWeather = Utils.findRequiredViewAsType(source, R.id.tv_home_content_weather, "field 'tvHomeContentWeather'", TextView.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabLayout.class);
    target.vpgHomeModule = Utils.findRequiredViewAsType(source, R.id.vpg_home_module, "field 'vpgHomeModule'", ViewPager.class);
    target.ivHomeMenuBtn = Utils.findRequiredViewAsType(source, R.id.iv_home_menu_btn, "field 'ivHomeMenuBtn'", ImageView.class);
    target.ivHomeMenuGender = Utils.findRequiredViewAsType(source, R.id.iv_home_menu_gender, "field 'ivHomeMenuGender'", ImageView.class);
    target.sdvHomeMenuUserPortrait = Utils.findRequiredViewAsType(source, R.id.sdv_home_menu_user_portrait, "field 'sdvHomeMenuUserPortrait'", SimpleDraweeView.class);
    target.tvHomeMenuNickname = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_nickname, "field 'tvHomeMenuNickname'", TextView.class);
    target.tvHomeMenuSignature = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_signature, "field 'tvHomeMenuSignature'", TextView.class);
    target.rvHomeMenuList = Utils.findRequiredViewAsType(source, R.id.rv_home_menu_list, "field 'rvHomeMenuList'", RecyclerView.class);
    target.cBannerHome = Utils.findRequiredViewAsType(source, R.id.c_banner_home, "field 'cBannerHome'", ConvenientBanner.class);
    target.srlHomeRefreshBg = Utils.findRequiredViewAsType(source, R.id.srl_home_refresh_bg, "field 'srlHomeRefreshBg'", HomeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home_top_menu_btn_bg, "method 'onViewClicked'");
    viewLlHomeTopMenuBtnBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_navigation, "method 'onViewClicked'");
    viewIvHomeNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_weather, "method 'onViewClicked'");
    viewLlHomeWeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_menu_user_info, "method 'onViewClicked'");
    viewLlHomeMenuUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMenuTitleArrays = res.getStringArray(R.array.home_menu_list);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smlHomeBg = null;
    target.llHomeContentCover = null;
    target.tvHomeContentTips = null;
    target.ivHomeContentWeather = null;
    target.tvHomeContentWeather = null;
    target.tabHome = null;
    target.vpgHomeModule = null;
    target.ivHomeMenuBtn = null;
    target.ivHomeMenuGender = null;
    target.sdvHomeMenuUserPortrait = null;
    target.tvHomeMenuNickname = null;
    target.tvHomeMenuSignature = null;
    target.rvHomeMenuList = null;
    target.cBannerHome = null;
    target.srlHomeRefreshBg = null;

    viewTvHomeContentTips.setOnClickListener(null);
    viewTvHomeContentTips = null;
    viewLlHomeTopMenuBtnBg.setOnClickListener(null);
    viewLlHomeTopMenuBtnBg = null;
    viewIvHomeNavigation.setOnClickListener(null);
    viewIvHomeNavigation = null;
    viewLlHomeWeather.setOnClickListener(null);
    viewLlHomeWeather = null;
    viewLlHomeMenuUserInfo.setOnClickListener(null);
    viewLlHomeMenuUserInfo = null;
  }
}
