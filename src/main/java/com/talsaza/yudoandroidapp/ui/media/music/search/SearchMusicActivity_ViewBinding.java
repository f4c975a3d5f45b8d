/*
 * Wires the music search screen's views to its activity's fields and handlers, and undoes that
 * wiring. The constructor finds each view by id under a root view and stores seven of them in the
 * activity's fields. It also attaches listeners: editor actions and text changes on the keyword
 * box go to onEditorAction and onAfterInputKeyword, and clicks on the clear icon and the exit view
 * both go to onViewClicked, which receives the clicked view. The three views that carry listeners
 * are also kept here, so unbind can detach exactly those listeners after nulling the activity's
 * fields.
 */
package com.talsaza.yudoandroidapp.ui.media.music.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;
import com.google.android.flexbox.FlexboxLayout;

public class SearchMusicActivity_ViewBinding implements Unbinder {
    private SearchMusicActivity target;

    /**
     * The views with listeners are held here, not read back from the activity, because the exit
     * view has no activity field and unbind needs all three.
     */
    private View view2131296498;
    /**
     * Kept so unbind can pass this same watcher instance to removeTextChangedListener, which needs
     * the watcher that was added.
     */
    private TextWatcher view2131296498TextWatcher;
    private View view2131296710;
    private View view2131297649;

    /**
     * Uses the window's decor view as the root, so the whole window is searched; the activity's
     * layout must already be set, or the required lookups below throw.
     */
    @UiThread
    public SearchMusicActivity_ViewBinding(SearchMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMusicActivity_ViewBinding(final SearchMusicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting the description string when the
        // id is absent, and castView throws when the view is not an EditText.
        view = Utils.findRequiredView(source, R.id.et_search_music_search_keyword, "field 'etSearchMusicSearchKeyword', method 'onEditorAction', and method 'onAfterInputKeyword'");
        target.etSearchMusicSearchKeyword = Utils.castView(view, R.id.et_search_music_search_keyword, "field 'etSearchMusicSearchKeyword'", EditText.class);
        view2131296498 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditorAction(p0, p1, p2);
            }
        });
        // Only afterTextChanged forwards; it runs after every edit, including programmatic setText
        // calls, with the box's current contents.
        view2131296498TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onAfterInputKeyword(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296498TextWatcher);
        target.flexBoxSearchMusicHotTagBg = Utils.findRequiredViewAsType(source, R.id.flex_box_search_music_hot_tag_bg, "field 'flexBoxSearchMusicHotTagBg'", FlexboxLayout.class);
        target.llSearchMusicHotTagBg = Utils.findRequiredViewAsType(source, R.id.ll_search_music_hot_tag_bg, "field 'llSearchMusicHotTagBg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search_music_clear, "field 'ivSearchMusicClear' and method 'onViewClicked'");
        target.ivSearchMusicClear = Utils.castView(view, R.id.iv_search_music_clear, "field 'ivSearchMusicClear'", ImageView.class);
        view2131296710 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSearchMusicResultList = Utils.findRequiredViewAsType(source, R.id.rv_search_music_result_list, "field 'rvSearchMusicResultList'", RecyclerView.class);
        target.cptrMoreSheetRefreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_more_sheet_refresh_bg, "field 'cptrMoreSheetRefreshBg'", PtrClassicFrameLayout.class);
        target.llMusicSearchSearchingBg = Utils.findRequiredViewAsType(source, R.id.ll_music_search_searching_bg, "field 'llMusicSearchSearchingBg'", LinearLayout.class);
        // The exit view is bound only for its click, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.tv_search_music_exit, "method 'onViewClicked'");
        view2131297649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMusicActivity target = this.target;
        // Unbinding works once only; target is cleared next, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first, then each stored view loses its listeners so
        // they no longer call into the activity.
        target.etSearchMusicSearchKeyword = null;
        target.flexBoxSearchMusicHotTagBg = null;
        target.llSearchMusicHotTagBg = null;
        target.ivSearchMusicClear = null;
        target.rvSearchMusicResultList = null;
        target.cptrMoreSheetRefreshBg = null;
        target.llMusicSearchSearchingBg = null;

        ((TextView) view2131296498).setOnEditorActionListener(null);
        ((TextView) view2131296498).removeTextChangedListener(view2131296498TextWatcher);
        view2131296498TextWatcher = null;
        view2131296498 = null;
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131297649.setOnClickListener(null);
        view2131297649 = null;
    }
}
