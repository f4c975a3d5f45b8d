/** Stand-in for PermissionUtils' (rebus) PermissionEnum (not served by Maven Central): only the values this app names. */
package rebus.permissionutils;

import android.Manifest;

/**
 * The runtime permissions the app asks for, each with its android.Manifest.permission string.
 */
public enum PermissionEnum {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    READ_CALENDAR(Manifest.permission.READ_CALENDAR),
    WRITE_CALENDAR(Manifest.permission.WRITE_CALENDAR),
    CALL_PHONE(Manifest.permission.CALL_PHONE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    /**
     * @return the android.Manifest.permission string
     */
    @Override
    public String toString() {
        return permission;
    }

    /**
     * @return the enum value for an android.Manifest.permission string, or null if none
     */
    public static PermissionEnum fromManifestPermission(String value) {
        for (PermissionEnum permissionEnum : values()) {
            if (permissionEnum.permission.equals(value)) {
                return permissionEnum;
            }
        }
        return null;
    }
}
