/*
 * A car-security tab fragment whose layout holds four rows, two for driving security and two for
 * remote control, and each row opens its own activity. The fragment does no view or data setup,
 * and all of its behaviour sits in the click handler.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.FenceActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.HistoryTrackActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.location.LocationTrackActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.rmon.RmonActivity;

/**
 * 汽车安防
 */

public class CarSecurityFragment extends BaseFragment {

    /**
     * Creates an instance with no arguments; the fragment keeps no state of its own.
     */
    public static CarSecurityFragment newInstance() {
        CarSecurityFragment carSecurityFragment = new CarSecurityFragment();
        return carSecurityFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    /**
     * One ButterKnife handler serves all four rows and switches on the tapped view's id. None of
     * the started activities receives any extras.
     */
    @OnClick({R.id.rl_car_security_history_track_bg, R.id.rl_car_security_ele_fence_bg,
            R.id.rl_car_security_location_track_bg, R.id.rl_car_security_remote_bg
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //**START 行车安防
            //历车轨迹
            case R.id.rl_car_security_history_track_bg:
                startActivity(new Intent(getContext(), HistoryTrackActivity.class));
                break;
            //电子围栏
            case R.id.rl_car_security_ele_fence_bg:
                getContext().startActivity(new Intent(getContext(), FenceActivity.class));
                break;
            //**END 行车安防

            //**START 远程控制
            //位置追踪
            case R.id.rl_car_security_location_track_bg:
                // Location tracking and remote start form the remote-control group of the layout,
                // separate from the history track and fence rows above.
                startActivity(new Intent(getContext(), LocationTrackActivity.class));
                break;
            //远程启动
            case R.id.rl_car_security_remote_bg:
                getContext().startActivity(new Intent(getContext(),RmonActivity.class));
                break;
            //**END 远程控制
            default:
                break;
        }
    }
}
