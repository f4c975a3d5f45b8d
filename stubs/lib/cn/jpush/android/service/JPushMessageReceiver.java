/** Stand-in for the JPush SDK's JPushMessageReceiver (not served by Maven Central): only the members this app calls. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the receiver the push SDK sends its internal callbacks to (action
 * cn.jpush.android.intent.RECEIVE_MESSAGE). There is no push service here, so nothing arrives and
 * a received intent is ignored.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
