/** Stand-in for the Umeng share SDK's WXCallbackActivity (not served by Maven Central): only the members this app calls. */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target of WeChat's answer after a share. There is no WeChat SDK here, so it has nothing to
 * hand on and just closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
