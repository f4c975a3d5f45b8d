/** Stand-in for PermissionUtils' (rebus) PermissionManager (not served by Maven Central): only the members this app calls. */
package rebus.permissionutils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Asks for runtime permissions: {@code PermissionManager.with(context).permissions(list)
 * .callback(cb).ask()}.
 * <p>
 * Permissions already granted are not asked again. The others are requested through a headless
 * fragment added to the Activity behind the context, whose onRequestPermissionsResult is the
 * result handler, so the Activity needs no forwarding code. The callback then gets the granted,
 * denied, denied-forever ("don't ask again") and asked lists. When the context is not backed by an
 * Activity (or the Activity is finishing), nothing can be asked: the callback gets the current
 * granted/denied state with empty denied-forever and asked lists. Below API 23 everything declared
 * in the manifest is granted at install.
 */
public class PermissionManager {

    private static final String FRAGMENT_TAG = "rebus.permissionutils.PermissionManager.request";
    private static final int REQUEST_CODE = 0x5150;

    private final Context context;
    private final LinkedHashSet<PermissionEnum> permissions = new LinkedHashSet<>();
    private FullCallback callback;

    private PermissionManager(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        this.context = context;
    }

    public static PermissionManager with(Context context) {
        return new PermissionManager(context);
    }

    /**
     * Adds the permissions to ask for; duplicates are asked once.
     */
    public PermissionManager permissions(ArrayList<PermissionEnum> permissions) {
        if (permissions != null) {
            this.permissions.addAll(permissions);
        }
        return this;
    }

    public PermissionManager callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts the request. The callback is called on the main thread.
     */
    public void ask() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            askOnMainThread();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    askOnMainThread();
                }
            });
        }
    }

    private void askOnMainThread() {
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> missing = new ArrayList<>();
        for (PermissionEnum permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission.toString())
                    == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        Activity activity = findActivity(context);
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23 || activity == null
                || activity.isFinishing() || activity.getFragmentManager().isDestroyed()) {
            deliver(callback, granted, missing, new ArrayList<PermissionEnum>(),
                    new ArrayList<PermissionEnum>());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.setRequest(granted, missing, callback);
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    private static void deliver(FullCallback callback, ArrayList<PermissionEnum> granted,
                                ArrayList<PermissionEnum> denied,
                                ArrayList<PermissionEnum> deniedForever,
                                ArrayList<PermissionEnum> asked) {
        if (callback != null) {
            callback.result(granted, denied, deniedForever, asked);
        }
    }

    /**
     * Headless fragment that makes the system request and receives its result. It removes itself
     * once the result is delivered. When recreated by the system (its request lost), it only
     * removes itself.
     */
    public static class RequestFragment extends Fragment {

        private ArrayList<PermissionEnum> alreadyGranted;
        private ArrayList<PermissionEnum> toAsk;
        private FullCallback callback;
        private boolean requested;

        public RequestFragment() {
        }

        void setRequest(ArrayList<PermissionEnum> alreadyGranted, ArrayList<PermissionEnum> toAsk,
                        FullCallback callback) {
            this.alreadyGranted = alreadyGranted;
            this.toAsk = toAsk;
            this.callback = callback;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (toAsk == null) {
                removeSelf();
                return;
            }
            if (!requested && Build.VERSION.SDK_INT >= 23) {
                requested = true;
                String[] names = new String[toAsk.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = toAsk.get(i).toString();
                }
                requestPermissions(names, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode != REQUEST_CODE || toAsk == null) {
                return;
            }
            ArrayList<PermissionEnum> granted = new ArrayList<>(alreadyGranted);
            ArrayList<PermissionEnum> denied = new ArrayList<>();
            ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
            ArrayList<PermissionEnum> asked = new ArrayList<>(toAsk);
            List<PermissionEnum> answered = new ArrayList<>();
            int count = Math.min(names == null ? 0 : names.length,
                    grantResults == null ? 0 : grantResults.length);
            for (int i = 0; i < count; i++) {
                PermissionEnum permission = PermissionEnum.fromManifestPermission(names[i]);
                if (permission == null) {
                    continue;
                }
                answered.add(permission);
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    if (Build.VERSION.SDK_INT >= 23
                            && !shouldShowRequestPermissionRationale(names[i])) {
                        deniedForever.add(permission);
                    }
                }
            }
            // An interrupted request returns no results: those permissions count as denied.
            for (PermissionEnum permission : toAsk) {
                if (!answered.contains(permission)) {
                    denied.add(permission);
                }
            }
            FullCallback cb = callback;
            toAsk = null;
            callback = null;
            removeSelf();
            deliver(cb, granted, denied, deniedForever, asked);
        }

        private void removeSelf() {
            FragmentManager fm = getFragmentManager();
            if (fm != null && !fm.isDestroyed()) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
