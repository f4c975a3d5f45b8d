/*
 * Shows the radio sheet categories as tabs over swipeable pages. initView builds the presenter,
 * attaches a page adapter to a tag list the activity owns, and links the tabs to the pager.
 * initData asks the presenter for the tags. That reply comes back through
 * onPreGetMoreTagListSuccessful, which refills the same list and tells the adapter to redraw.
 * initView must run before initData, because it creates mPresenter.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.more.adapter.MoreRadioSheetVpgAdapter;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

public class MoreRadioSheetActivity extends BaseMusicActivity implements MoreRadioSheetContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tab_more_radio_sheet_category_type)
    TabLayout tabMoreRadioSheetCategoryType;
    @BindView(R.id.vpg_more_radio_sheet_info)
    ViewPager vpgMoreRadioSheetInfo;

    private MoreRadioSheetContract.Presenter mPresenter;

    private MoreRadioSheetVpgAdapter mAdapter;
    /**
     * The same instance is handed to the page adapter and later refilled in place, so it is never
     * reassigned.
     */
    private List<Tag> moreRadioTabList = Lists.newArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_radio_sheet;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The repository comes from the base activity, so super.initView runs first.
        mPresenter = new MoreRadioSheetPresenter(this, mRadioRepository);

        tvBaseTitleTitle.setText(R.string.radio_more_radio_sheet_title);

        mAdapter = new MoreRadioSheetVpgAdapter(getSupportFragmentManager(), moreRadioTabList);
        vpgMoreRadioSheetInfo.setAdapter(mAdapter);
        // Keeps up to 8 pages on each side of the current one alive instead of rebuilding them on
        // swipe.
        vpgMoreRadioSheetInfo.setOffscreenPageLimit(8);
        // The tabs take their labels and count from the pager's adapter, so they change whenever
        // the adapter is notified.
        tabMoreRadioSheetCategoryType.setupWithViewPager(vpgMoreRadioSheetInfo);
    }

    @Override
    protected void initData() {
        mPresenter.getMoreTagList();
    }

    @Override
    public void onPreGetMoreTagListSuccessful(List<Tag> tagList) {

        // Clearing before adding replaces the old tags rather than appending duplicates on a
        // repeat call.
        moreRadioTabList.clear();
        moreRadioTabList.addAll(tagList);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_base_title_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Takes the calling activity as the context for the launch intent.
     */
    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, MoreRadioSheetActivity.class));
    }
}
