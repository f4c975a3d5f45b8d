/*
 * Hosts a two-page ViewPager, with the official circle at index 0 and the user's own circle at
 * index 1, under two title tabs whose color marks the shown page. initView builds the fragment
 * list and adapter, jumps to page 1 when the INTENT_PAGE_TYPE extra equals INTENT_MINE_TYPE, and
 * then wires the listeners. Tab clicks and swipes both end in changeTitleByPosition, which
 * repaints the titles.
 */
package com.talsaza.yudoandroidapp.ui.community.circle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.community.mine.fragment.MineCircleHomeFragment;
import com.talsaza.yudoandroidapp.ui.community.official.fragment.OfficialCircleFragment;

import java.util.ArrayList;
import java.util.List;

import static com.talsaza.yudoandroidapp.ui.community.CircleConstance.INTENT_MINE_TYPE;
import static com.talsaza.yudoandroidapp.ui.community.CircleConstance.INTENT_PAGE_TYPE;

/**
 * @内容：数字社区 官方 && 我的 主页
 */

public class CircleActivity extends BaseActivity implements CircleContract.View {

    @BindView(R.id.iv_official_back)
    ImageView ivOfficialBack;

    @BindView(R.id.tv_circle_official)
    TextView tvCircleOfficial;

    @BindView(R.id.tv_circle_mine)
    TextView tvCircleMine;

    @BindView(R.id.ll_official_title)
    LinearLayout llOfficialTitle;

    @BindView(R.id.vp_circle)
    ViewPager vpCircle;

    private CirclePageAdapter circleAdapter;
    /**
     * Index order is relied on everywhere: the click handlers and changeTitleByPosition treat 0 as
     * official and 1 as mine.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String mCurrentViewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mFragmentList.add(0, new OfficialCircleFragment());
        mFragmentList.add(1, new MineCircleHomeFragment());

        // This is null when the extra is absent. Calling equals on the constant below handles
        // that, and the pager stays on page 0.
        mCurrentViewPage = getIntent().getStringExtra(INTENT_PAGE_TYPE);

        circleAdapter = new CirclePageAdapter(getSupportFragmentManager(), mFragmentList, this);
        vpCircle.setAdapter(circleAdapter);

        if (INTENT_MINE_TYPE.equals(mCurrentViewPage)) {
            //jump into pager 1
            vpCircle.setCurrentItem(1);
            changeTitleByPosition(1);
        }

        setListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        tvCircleOfficial.setOnClickListener(v -> {
            // With only two pages, this guard switches only when the other page is showing, so
            // tapping the current tab does nothing.
            if (vpCircle.getCurrentItem() == 1) {
                vpCircle.setCurrentItem(0);
                changeTitleByPosition(0);
            }
        });

        tvCircleMine.setOnClickListener(v -> {
            if (vpCircle.getCurrentItem() == 0) {
                vpCircle.setCurrentItem(1);
                changeTitleByPosition(1);
            }
        });

        ivOfficialBack.setOnClickListener(v -> finish());

        vpCircle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Catches swipes. Tab clicks land here as well through setCurrentItem, so their
                // explicit recolor is repeated with the same result.
                changeTitleByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void changeTitleByPosition(int currentPosition) {
        // Both titles are reset to grey first so that only one stays highlighted. Any position
        // other than 0 highlights the Mine title.
        tvCircleMine.setTextColor(getColorResource(R.color.grey_70_ffffff));
        tvCircleOfficial.setTextColor(getColorResource(R.color.grey_70_ffffff));

        if (currentPosition == 0) {
            tvCircleOfficial.setTextColor(getColorResource(R.color.yellow_e2b67d));
        } else {
            tvCircleMine.setTextColor(getColorResource(R.color.yellow_e2b67d));
        }
    }
}
