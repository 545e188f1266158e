package kr.co.namee.permissiongen;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;

/**
 * Stand-in for PermissionGen (not served by Maven Central): asks a fragment's permissions and
 * calls its @PermissionSuccess or @PermissionFail method of the same request code.
 */
public class PermissionGen {
    public static void needPermission(Fragment fragment, int requestCode, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Requests the whole array once any one permission is missing, unlike
                // PermissionGen, which requests only the permissions not yet granted.
                fragment.requestPermissions(permissions, requestCode);
                return;
            }
        }
        invoke(fragment, requestCode, true);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        invoke(fragment, requestCode, granted);
    }

    private static void invoke(Object target, int requestCode, boolean granted) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            PermissionFail fail = method.getAnnotation(PermissionFail.class);
            int code = granted ? (success == null ? -1 : success.requestCode()) : (fail == null ? -1 : fail.requestCode());
            if (code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
