/*
 * Music search screen: it shows hot tags on start, searches by keyword with paged results, and
 * offers play and favourite on each row. initData asks the presenter for hot tags, which become
 * tappable chips. A chip or typed text changes the edit text, and the after-text-changed handler
 * resets paging and requests page 1 for the trimmed keyword. onPreGetMusicInfoListSuccessful
 * accepts a reply only for the awaited keyword and page, appends its rows and advances
 * mCurrentPage; load-more then requests the next page. mkeyword, mCurrentPage and mSearchMusicList
 * form the shared search state, and clear() resets the last two.
 */
package com.talsaza.yudoandroidapp.ui.media.music.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.search.adapter.SearchMusicListAdapter;
import com.talsaza.yudoandroidapp.ui.media.music.search.adapter.model.SearchMusicModel;
import com.talsaza.yudoandroidapp.widget.dialog.MusicFavouriteListDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.List;

public class SearchMusicActivity extends BaseMusicActivity implements SearchMusicContract.View, SearchMusicListAdapter.OnSearchItemClickListener, MusicFavouriteListDialog.OnFavouriteCompleteListener {
    @BindView(R.id.et_search_music_search_keyword)
    EditText etSearchMusicSearchKeyword;
    @BindView(R.id.iv_search_music_clear)
    ImageView ivSearchMusicClear;
    @BindView(R.id.ll_music_search_searching_bg)
    LinearLayout llMusicSearchSearchingBg;
    @BindView(R.id.ll_search_music_hot_tag_bg)
    LinearLayout llSearchMusicHotTagBg;
    @BindView(R.id.rv_search_music_result_list)
    RecyclerView rvSearchMusicResultList;
    @BindView(R.id.cptr_more_sheet_refresh_bg)
    PtrClassicFrameLayout cptrMoreSheetRefreshBg;
    @BindView(R.id.flex_box_search_music_hot_tag_bg)
    FlexboxLayout flexBoxSearchMusicHotTagBg;

    private SearchMusicContract.Presenter mPresenter;
    /**
     * Trimmed text of the search box. It is null until the text first changes, and the search-key
     * check allows for that.
     */
    private String mkeyword;
    /**
     * 1-based number of the next page to request. It advances only when a matching reply is
     * accepted, and every text change resets it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Result rows given to the list adapter. Each accepted page is appended, and each text change
     * empties the list.
     */
    private List<SearchMusicModel> mSearchMusicList = Lists.newArrayListWithCapacity(20);
    private RecyclerAdapterWithHF mAdapter;
    private MusicFavouriteListDialog mMusicFavouriteListDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_music;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mPresenter = new SearchMusicPresenter(this, mMusicRepository, mLocalRepository);
        rvSearchMusicResultList.setLayoutManager(mLLManager);
        SearchMusicListAdapter adapter = new SearchMusicListAdapter(mSearchMusicList, this);
        // The list adapter is wrapped in the pull-to-refresh library's header/footer adapter, and
        // all notify calls go to the wrapper.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        rvSearchMusicResultList.setAdapter(mAdapter);

        // Pull-down refresh is turned off both here and by checkCanDoRefresh returning false. Only
        // load-more at the bottom is used.
        cptrMoreSheetRefreshBg.setPullToRefresh(false);
        cptrMoreSheetRefreshBg.setLoadMoreEnable(true);
        cptrMoreSheetRefreshBg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        // Load-more reads mCurrentPage and mkeyword at the moment it fires, so it asks for the
        // next page of the current keyword.
        cptrMoreSheetRefreshBg.setOnLoadMoreListener(() -> mPresenter.getMusicInfoListByKeyword(mCurrentPage, mkeyword));
    }

    @Override
    protected void initData() {
        mPresenter.getHotTagList();
    }

    @Override
    protected void dispatchMusicUpdateEvent() {
        // Redraws the result rows whenever the player reports an update.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_search_music_clear, R.id.tv_search_music_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_music_clear:
                // Clearing the text fires onAfterInputKeyword, which empties the results and shows
                // the hot tags again.
                etSearchMusicSearchKeyword.setText("");
                break;
            case R.id.tv_search_music_exit:
                finish();
                break;
            default:
                break;
        }
    }

    @OnEditorAction(R.id.et_search_music_search_keyword)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key does not start a search, because typing already did. It only hides the
        // keyboard, or for a blank keyword shows a toast and empties the box. Returning true
        // consumes the search action; other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (mkeyword == null || TextUtils.isEmpty(mkeyword.trim())) {
                ToastUtils.showShortToast(R.string.poi_search_error_invalid_keyword);
                etSearchMusicSearchKeyword.setText("");
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return true;
        }
        return false;
    }

    @OnTextChanged(value = R.id.et_search_music_search_keyword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterInputKeyword(Editable editable) {
        // Paging and results are reset before the new keyword is read, so each edit starts again
        // from page 1 with an empty list.
        clear();
        // Trimmed, so "jazz " and "jazz" count as the same keyword, and reply matching compares
        // against this trimmed text.
        mkeyword = editable.toString().trim();
        if (!TextUtils.isEmpty(mkeyword)) {
            //显示小叉
            ivSearchMusicClear.setVisibility(View.VISIBLE);
            //隐藏热词布局
            llSearchMusicHotTagBg.setVisibility(View.INVISIBLE);
            llMusicSearchSearchingBg.setVisibility(View.VISIBLE);
            // While a request is pending, the results area stays hidden behind the searching panel
            // until a reply is accepted.
            cptrMoreSheetRefreshBg.setVisibility(View.INVISIBLE);
            mPresenter.getMusicInfoListByKeyword(mCurrentPage, mkeyword);
        } else {
            // Empty text empties the list and notifies the adapter at once, since no reply will
            // arrive to do it.
            mSearchMusicList.clear();
            mAdapter.notifyDataSetChanged();
            //隐藏小叉
            ivSearchMusicClear.setVisibility(View.INVISIBLE);
            //显示热词布局 隐藏搜索布局
            llSearchMusicHotTagBg.setVisibility(View.VISIBLE);
            cptrMoreSheetRefreshBg.setVisibility(View.INVISIBLE);
            llMusicSearchSearchingBg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(MusicInfo musicInfo) {
        MusicPlayer.play(musicInfo, 2, null, null);
    }

    @Override
    public void onFavouriteClick(MusicInfo musicInfo) {
        // Any dialog still showing is dismissed first, so only one favourite dialog is open. The
        // new dialog gets a one-song list.
        if (mMusicFavouriteListDialog != null && mMusicFavouriteListDialog.isShowing()) {
            mMusicFavouriteListDialog.dismiss();
        }
        mMusicFavouriteListDialog = new MusicFavouriteListDialog(this, this);
        List<MusicInfo> favouriteMusics = Lists.newArrayList();
        favouriteMusics.add(musicInfo);
        mMusicFavouriteListDialog.setNeedFavouriteList(favouriteMusics);
        mMusicFavouriteListDialog.show();
    }

    @Override
    public void onFavouriteComplete() {

    }

    @Override
    public void onPreGetHotTagListSuccessful(List<String> hotTagList) {
        createTagTextView(hotTagList);
    }

    @Override
    public void onPreGetMusicInfoListSuccessful(List<MusicInfo> musicList, String keyword, int page) {
        // Replies for a keyword or page other than the one awaited are dropped, so a slow reply
        // for older text, or for the same text typed again, cannot mix in.
        if (keyword.equals(mkeyword) && page == mCurrentPage) {
            int size = musicList.size();
            // An empty first page means no results. A toast is shown and the method returns before
            // the page counter or any view changes, so the searching panel stays shown.
            if (mCurrentPage == 1 && size == 0) {
                ToastUtils.showShortToast(R.string.poi_map_error_no_result);
                return;
            }
            // Example: a first reply of 20 songs moves mCurrentPage to 2 and keeps load-more on. A
            // following reply of 7 moves it to 3 and, being under 20, turns load-more off.
            mCurrentPage++;
            mSearchMusicList.addAll(SearchMusicModel.tranToModel(musicList));
            llMusicSearchSearchingBg.setVisibility(View.INVISIBLE);
            cptrMoreSheetRefreshBg.setVisibility(View.VISIBLE);
            // A page shorter than 20 is taken as the last one. A full page keeps load-more
            // enabled.
            if (size < 20) {
                cptrMoreSheetRefreshBg.loadMoreComplete(false);
            } else {
                cptrMoreSheetRefreshBg.loadMoreComplete(true);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, SearchMusicActivity.class));
    }

    /**
     * Adds one styled TextView per tag to the flex box, in list order. Height, margins, padding
     * and text size come from dimension resources in pixels.
     */
    private void createTagTextView(List<String> hotTagList) {
        int defaultPadding = (int) getResources().getDimension(R.dimen.x25);

        for (String tag : hotTagList) {
            TextView textView = new TextView(this);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.y51));
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x50);
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y35);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(defaultPadding, 0, defaultPadding, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.shape_music_search_hot_word_tag_bg);
            textView.setTextColor(getColorResource(R.color.yellow_e6bf8c));
            // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX and not scaled
            // a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.x28));
            textView.setText(tag);
            textView.setOnClickListener(v -> {
                // Setting the text triggers onAfterInputKeyword and so runs the search. The cursor
                // is then moved to the end of the tag.
                etSearchMusicSearchKeyword.setText(tag);
                etSearchMusicSearchKeyword.setSelection(tag.length());
            });
            flexBoxSearchMusicHotTagBg.addView(textView);
        }
    }

    /**
     * Resets paging to page 1 and empties the results without notifying the adapter. The caller
     * then either notifies the adapter or hides the list.
     */
    private void clear() {
        mCurrentPage = 1;
        mSearchMusicList.clear();
    }
}
