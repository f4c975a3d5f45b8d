/*
 * Runs the radio search screen: setup wires a tabbed pager of result pages and asks the presenter
 * for hot search words, which return as tappable tags in a flex box. Every change of the keyword
 * box, whether typed, cleared or set by a tag, switches between the tag panel and the result
 * panel. It also posts the keyword on the default EventBus for the bus's listeners to act on.
 * Playback updates are relayed as a second kind of event on the same bus.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.search.adapter.RadioSearchAdapter;
import com.talsaza.yudoandroidapp.ui.media.radio.search.event.RadioSearchBusEvent;
import com.google.android.flexbox.FlexboxLayout;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RadioSearchActivity extends BaseMusicActivity implements RadioSearchContract.View {

    @BindView(R.id.et_radio_search_keyword)
    EditText etRadioSearchKeyword;
    @BindView(R.id.iv_radio_search_clear)
    ImageView ivRadioSearchClear;
    @BindView(R.id.flex_box_radio_search_hot_tag_bg)
    FlexboxLayout flexBoxRadioSearchHotTagBg;
    @BindView(R.id.ll_radio_search_hot_tag_bg)
    LinearLayout llRadioSearchHotTagBg;
    @BindView(R.id.tab_radio_search_result_type)
    TabLayout tabRadioSearchResultType;
    @BindView(R.id.vpg_radio_search_info)
    ViewPager vpgRadioSearchInfo;
    @BindView(R.id.ll_radio_search_search_result_bg)
    LinearLayout llRadioSearchSearchResultBg;
    /**
     * Created in initView; initData calls it, so it is null until initView has run.
     */
    private RadioSearchContract.Presenter mPresenter;

    /**
     * Latest full text of the keyword box, copied on every change; null before the first change, a
     * case onEditorAction checks for.
     */
    private String mKeyword;

    /**
     * Supplies the result pages; the tab layout takes its tabs from the pager that holds this
     * adapter.
     */
    private RadioSearchAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_search;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // mRadioRepository is not declared here, so it comes from the superclass; the presenter
        // keeps this activity as its view and later casts it to Activity.
        mPresenter = new RadioSearchPresenter(this, mRadioRepository);
        mAdapter = new RadioSearchAdapter(getSupportFragmentManager(), this);
        vpgRadioSearchInfo.setAdapter(mAdapter);
        // Builds the tabs from the pager adapter's pages and keeps tab selection and swipes in
        // step.
        tabRadioSearchResultType.setupWithViewPager(vpgRadioSearchInfo);
    }

    @Override
    protected void initData() {
        // Asynchronous: the words arrive later through onPreGetHotSearchWordsSuccessful.
        mPresenter.getHotSearchWords();
    }

    @Override
    protected void dispatchMusicUpdateEvent() {
        // The activity does not act on the playback change itself; it relays it as a type 3 event
        // on the same bus that carries keyword changes.
        RadioSearchBusEvent event = new RadioSearchBusEvent();
        event.setType(3);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPreGetHotSearchWordsSuccessful(List<HotWord> hotWordList) {
        // Called from the presenter's listener; tags are appended without removing earlier ones.
        createTagTextView(hotWordList);
    }

    @OnClick({R.id.iv_radio_search_clear, R.id.tv_radio_search_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_radio_search_clear:
                // Setting empty text fires the text watcher, which hides the clear icon, shows the
                // tag panel and posts an empty keyword.
                etRadioSearchKeyword.setText("");
                break;
            case R.id.tv_radio_search_exit:
                finish();
                break;
            default:
                break;
        }
    }

    @OnEditorAction(R.id.et_radio_search_keyword)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isHandled = false;
        // Only the search action is consumed; other actions return false, so the default editor
        // handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // mKeyword stays null until the first text change
            if (TextUtils.isEmpty(mKeyword) || TextUtils.isEmpty(mKeyword.trim())) {
                // A keyword that is null, empty or blank (for example "   ") gets a toast, and
                // clearing the box runs the watcher, which resets the panels.
                ToastUtils.showShortToast(R.string.poi_search_error_invalid_keyword);
                etRadioSearchKeyword.setText("");
            }
            // The watcher already posted the keyword when it was typed, so search posts nothing.
            isHandled = true;
        }
        return isHandled;
    }

    @OnTextChanged(value = R.id.et_radio_search_keyword, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterInputKeyword(Editable editable) {
        mKeyword = editable.toString();

        // Whitespace counts as input here, so "  " shows the result panel. INVISIBLE keeps each
        // panel's layout space while hidden.
        if (!TextUtils.isEmpty(mKeyword)) {
            ivRadioSearchClear.setVisibility(View.VISIBLE);
            llRadioSearchHotTagBg.setVisibility(View.INVISIBLE);
            llRadioSearchSearchResultBg.setVisibility(View.VISIBLE);
        } else {
            ivRadioSearchClear.setVisibility(View.INVISIBLE);
            llRadioSearchHotTagBg.setVisibility(View.VISIBLE);
            llRadioSearchSearchResultBg.setVisibility(View.INVISIBLE);
        }

        // Posted on every change, including the empty text after a clear, so listeners also learn
        // when the keyword is gone.
        sendKeywordChangedEvent();
    }

    public void hideSoftkeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etRadioSearchKeyword.getWindowToken(), 0);
        }
    }

    /**
     * Type 2 event carrying the current keyword, which may be empty but is never null here because
     * it comes from the Editable.
     */
    private void sendKeywordChangedEvent() {
        RadioSearchBusEvent event = new RadioSearchBusEvent();
        event.setType(2);
        event.setKeyword(mKeyword);
        EventBus.getDefault().post(event);
    }

    private void createTagTextView(List<HotWord> hotWordList) {
        // Dimensions resolve to pixel floats and the int cast truncates them.
        int paddingParam = (int) getResources().getDimension(R.dimen.x25);

        for (HotWord hotWord : hotWordList) {
            // Final so the click lambda below can capture it.
            final String word = hotWord.getSearchword();

            TextView textView = new TextView(this);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.y51));
            params.leftMargin = (int) getResources().getDimension(R.dimen.x50);
            params.topMargin = (int) getResources().getDimension(R.dimen.y35);
            textView.setLayoutParams(params);
            textView.setPadding(paddingParam, 0, paddingParam, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.shape_music_search_hot_word_tag_bg);
            textView.setTextColor(getColorResource(R.color.yellow_e6bf8c));
            // Size is given in pixels because getDimension already converted the resource to
            // pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.x28));
            textView.setText(word);
            // A tap fills the box, which fires the watcher just as typing would, then moves the
            // cursor to the end of the word.
            textView.setOnClickListener(v -> {
                etRadioSearchKeyword.setText(word);
                etRadioSearchKeyword.setSelection(word.length());
            });

            flexBoxRadioSearchHotTagBg.addView(textView);
        }
    }

    /**
     * Plain launch with no extras; the screen needs no input to start.
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, RadioSearchActivity.class);
        activity.startActivity(intent);
    }
}
