package com.talsaza.yudoandroidapp.ui.home.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.community.CircleConstance;
import com.talsaza.yudoandroidapp.ui.community.circle.CircleActivity;

/**
 * Home community tab: the entry to the digital community. One entry opens the official circles
 * and their posts, the other the user's own page (collections, sign-ups, followed circles,
 * messages); both are pages of CircleActivity.
 */
public class HomeCommunityFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_community;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ll_home_community_official).setOnClickListener(v -> openCircle(false));
        view.findViewById(R.id.ll_home_community_mine).setOnClickListener(v -> openCircle(true));
    }

    /**
     * CircleActivity opens on the official page unless the page type says mine.
     */
    private void openCircle(boolean isMinePage) {
        Intent intent = new Intent(getActivity(), CircleActivity.class);
        intent.putExtra(CircleConstance.INTENT_PAGE_TYPE,
                isMinePage ? CircleConstance.INTENT_MINE_TYPE : CircleConstance.INTENT_OFFICIAL_TYPE);
        startActivity(intent);
    }
}
