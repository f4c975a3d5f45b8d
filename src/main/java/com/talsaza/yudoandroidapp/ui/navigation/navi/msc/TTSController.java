package com.talsaza.yudoandroidapp.ui.navigation.navi.msc;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.talsaza.yudoandroidapp.ui.navigation.navi.NavigationEvent;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 导航语音播报: speaks the navigation guidance texts through the system TextToSpeech engine.
 * Registered with AMapNavi as a listener, so every onGetNavigationText is read out. Speech is
 * muted while a phone call is going on (NavigationEvent from PhoneStateReceiver).
 */
public class TTSController implements AMapNaviListener, TextToSpeech.OnInitListener {

    private static TTSController sInstance;

    private final Context mContext;
    private TextToSpeech mTextToSpeech;
    /**
     * True once the engine has started and a usable language is set. Texts that arrive before
     * are dropped, since guidance that is late is of no use.
     */
    private boolean mIsReady = false;
    /**
     * True between the call start and call end events.
     */
    private boolean mIsCalling = false;

    private TTSController(Context context) {
        // The application context, so the singleton never holds an activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized TTSController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTSController(context);
        }
        return sInstance;
    }

    /**
     * Starts the speech engine and listens for call state. Calling it again while the engine
     * lives does nothing.
     */
    public void init() {
        if (mTextToSpeech == null) {
            mIsReady = false;
            mTextToSpeech = new TextToSpeech(mContext, this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || mTextToSpeech == null) {
            LoggerUtil.log("导航语音初始化失败");
            mIsReady = false;
            return;
        }
        // Guidance texts are Chinese. An engine without Chinese keeps its default language.
        int result = mTextToSpeech.setLanguage(Locale.CHINA);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            LoggerUtil.log("导航语音不支持中文,使用默认语言");
            mTextToSpeech.setLanguage(Locale.getDefault());
        }
        mIsReady = true;
    }

    /**
     * Queues the text after whatever is being spoken. Ignored before the engine is ready and
     * during a phone call.
     */
    public void startSpeaking(String text) {
        if (TextUtils.isEmpty(text) || mTextToSpeech == null || !mIsReady || mIsCalling) {
            return;
        }
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Stops the current text and drops the queued ones.
     */
    public void stopSpeaking() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    /**
     * Releases the engine, stops listening and detaches from navigation. A later getInstance
     * builds a fresh controller.
     */
    public void destroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        mIsReady = false;
        mIsCalling = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AMapNavi.getInstance(mContext).removeAMapNaviListener(this);
        synchronized (TTSController.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /**
     * A call starting silences guidance at once; it resumes with the next text after the call.
     */
    @Subscribe
    public void onReceiveNavigationEvent(NavigationEvent event) {
        if (event.getCallType() == NavigationEvent.CALL_START) {
            mIsCalling = true;
            stopSpeaking();
        } else if (event.getCallType() == NavigationEvent.CALL_END) {
            mIsCalling = false;
        }
    }

    /*************************************
     * AMapNaviListener
     *************************************/

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onStartNavi(int naviType) {

    }

    @Override
    public void onGetNavigationText(String text) {
        startSpeaking(text);
    }

    @Override
    public void onArriveDestination() {

    }
}
