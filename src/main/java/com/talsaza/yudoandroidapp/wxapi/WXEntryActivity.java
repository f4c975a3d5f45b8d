/*
 * An activity with no code of its own; everything comes from WXCallbackActivity.
 */
package com.talsaza.yudoandroidapp.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
