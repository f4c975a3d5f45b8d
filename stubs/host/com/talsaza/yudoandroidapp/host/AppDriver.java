package com.talsaza.yudoandroidapp.host;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.talsaza.yudoandroidapp.base.manager.LoginManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;
import com.talsaza.yudoandroidapp.ui.login.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would, for the host and the tests: a user the backend stand-in
 * knows, signed in on this device, and the screens the app opens from its launcher.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** The backend stand-in, emptied. */
    public static Backend backend() {
        Backend backend = Backend.get();
        backend.reset();
        return backend;
    }

    /**
     * A registered user whose session this device holds, stored by the app's own
     * LoginManager as a sign-in stores it.
     */
    public static BackendState.User signIn(String mobile) {
        BackendState state = Backend.get().state;
        BackendState.User user = state.usersByMobile.get(mobile);
        if (user == null) {
            user = state.addUser(mobile, "abc12345");
        }
        JsonObject token = state.issueToken();
        LoginRespModel model = new LoginRespModel();
        model.setAccessToken(token.get("access_token").getAsString());
        model.setRefreshToken(token.get("refresh_token").getAsString());
        model.setSessionId(UUID.randomUUID().toString());
        model.setExpiresTime(String.valueOf(state.tokenLifetimeSeconds));
        model.setMobile(mobile);
        model.setNevUserId(user.nevUserId);
        LoginManager.persistenceLoginTokenData(model, RuntimeEnvironment.getApplication());
        NetRepository.getInstance().resetTokenIsInit();
        return user;
    }

    /** Starts the launcher and returns the screen it routes to after its one-second wait. */
    public static Activity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return follow(splash);
    }

    /** The screen that the activity started last, created and resumed; null if it started none. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of a screen or view that a person sees only drawn (map markers, a track), found up its class tree. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // on to the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The list's row at the position, scrolled into the list's view as a person would; null if not laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The views of that type under a view, the view itself included, in layout order. */
    public static <T extends View> List<T> findAll(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
