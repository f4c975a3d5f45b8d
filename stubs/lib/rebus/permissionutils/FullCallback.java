/** Stand-in for PermissionUtils' (rebus) FullCallback (not served by Maven Central): only the members this app calls. */
package rebus.permissionutils;

import java.util.ArrayList;

/**
 * Receives the outcome of {@link PermissionManager#ask()}.
 */
public interface FullCallback {

    /**
     * @param permissionsGranted       the permissions held after the request
     * @param permissionsDenied        the permissions not held after the request
     * @param permissionsDeniedForever the denied ones the system will no longer ask for ("don't
     *                                 ask again"); a subset of permissionsDenied
     * @param permissionsAsked         the permissions shown to the user in the system dialog
     */
    void result(ArrayList<PermissionEnum> permissionsGranted,
                ArrayList<PermissionEnum> permissionsDenied,
                ArrayList<PermissionEnum> permissionsDeniedForever,
                ArrayList<PermissionEnum> permissionsAsked);
}
