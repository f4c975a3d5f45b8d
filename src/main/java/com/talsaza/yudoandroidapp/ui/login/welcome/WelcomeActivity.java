/*
 * Runs an onboarding carousel. initView fills a ConvenientBanner with four placeholder entries,
 * and LocalImageHolder picks each page's picture from its position, not from the entry text. Only
 * the last page shows a button, which opens LoginActivity and closes this screen. Opening the
 * screen also writes first_use_app = false into the application_info store, so the flag is cleared
 * as soon as the carousel is shown, not when the user reaches the end.
 */
package com.talsaza.yudoandroidapp.ui.login.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.login.LoginActivity;
import com.google.common.collect.Lists;

import java.util.List;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.cb_welcome_info)
    ConvenientBanner cbWelcomeInfo;

    /**
     * Backing list for the banner. Only its size matters, because UpdateUI ignores the string data
     * and works from the position.
     */
    private List<String> welcomePageList = Lists.newArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //加载图片数据
        for (int i = 0; i < 4; i++) {
            // Four empty strings give pages 0 to 3, matching the four cases in UpdateUI; a fifth
            // entry would fall into the default case and set no picture.
            welcomePageList.add("");
        }
        //顶部滚动栏设置
        cbWelcomeInfo.setPages(() -> new LocalImageHolder(), welcomePageList)
                .setPageIndicator(new int[]{
                        R.mipmap.icon_welcome_indicator_unselected
                        , R.mipmap.icon_welcome_indicator_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //不需要循环
        cbWelcomeInfo.setCanLoop(false);
        //设置当前子项
        cbWelcomeInfo.setcurrentitem(0);

        //更新进入app状态
        mLocalRepository.getSp("application_info").put("first_use_app", false);
    }

    @Override
    protected void initData() {
    }


    /**
     * 内部类，本地图片的Holder
     */
    private class LocalImageHolder implements Holder<String> {

        /**
         * Each holder keeps its inflated page and the page's two children so UpdateUI can restyle
         * them without searching the view tree again; createView must run before UpdateUI or these
         * stay null.
         */
        private Button btnGo;
        private View mItemView;
        private ImageView ivBg;

        /**
         * 创建View
         */
        @Override
        public View createView(Context context) {
            // Inflating with a null parent and attachToRoot false returns the bare item view,
            // which the banner then attaches itself.
            mItemView = LayoutInflater.from(context).inflate(R.layout.item_welcome_layout, null, false);
            ivBg = mItemView.findViewById(R.id.iv_item_welcome_bg);
            btnGo = mItemView.findViewById(R.id.btn_item_welcome_go_login);
            return mItemView;
        }

        /**
         * 绑定View
         */
        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Position selects both the background image and the button's visibility. For example,
            // position 2 shows welcome_3 with the button hidden, and position 3 shows welcome_4
            // with the button visible.
            switch (position) {
                case 0:
                    ivBg.setBackgroundResource(R.mipmap.welcome_1);
                    btnGo.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    ivBg.setBackgroundResource(R.mipmap.welcome_2);
                    btnGo.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    ivBg.setBackgroundResource(R.mipmap.welcome_3);
                    btnGo.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    ivBg.setBackgroundResource(R.mipmap.welcome_4);
                    btnGo.setVisibility(View.VISIBLE);
                    // The listener is set only on the last page. After LoginActivity starts, this
                    // activity finishes, so pressing Back from login does not return to the
                    // carousel.
                    btnGo.setOnClickListener(v -> {
                        //首次使用
                        LoginActivity.startSelf(WelcomeActivity.this, false,false);
                        WelcomeActivity.this.finish();
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 启动当前的activity
     */
    public static void startSelf(Activity activity) {
        // A plain intent with no extras or flags; the calling activity stays beneath it unless it
        // finishes itself.
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
    }
}
