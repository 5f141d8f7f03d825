/*
 * Closes the given activity when any of seven checks flags the runtime. These checks are a
 * debuggable build, emulator-like build strings, a known su file path, ADB enabled, a failure to
 * set the secure window flag, clone-like words in the package name, and a signing certificate
 * string lacking an expected fragment. runAllChecks is the only public entry point; each check is
 * a stateless static method reading the activity or system state.
 */
package Ledit.app;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.view.WindowManager;

public class security {

    /**
     * Every check runs even after an earlier one has failed, so finish can be called several
     * times; finish only schedules closing, so the caller's code after this call still executes.
     */
    public static void runAllChecks(Activity activity) {
        if (isDebuggable(activity)) activity.finish();
        if (isEmulator()) activity.finish();
        if (isRooted()) activity.finish();
        if (isADBEnabled(activity)) activity.finish();
        if (isScreenRecording(activity)) activity.finish();
        if (isClonedApp(activity)) activity.finish();
        if (!isSignatureValid(activity)) activity.finish();
    }

    private static boolean isDebuggable(Activity activity) {
        return (activity.getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static boolean isEmulator() {
        // A single substring match in any of the four build fields is enough to return true.
        return android.os.Build.FINGERPRINT.contains("generic") ||
               android.os.Build.MODEL.contains("Emulator") ||
               android.os.Build.MANUFACTURER.contains("Genymotion") ||
               android.os.Build.PRODUCT.contains("sdk");
    }

    private static boolean isRooted() {
        String[] paths = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        };

        for (String path : paths) {
            if (new java.io.File(path).exists()) return true;
        }
        return false;
    }

    /**
     * A missing setting reads as 0, and any exception is treated as ADB being off.
     */
    private static boolean isADBEnabled(Activity activity) {
        try {
            int result = Settings.Global.getInt(activity.getContentResolver(),
                                                Settings.Global.ADB_ENABLED, 0);
            return result == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Applying FLAG_SECURE is a side effect that blocks screenshots and recordings of this window;
     * the method returns true only when setting the flag throws.
     */
    private static boolean isScreenRecording(Activity activity) {
        // FLAG_SECURE را روی پنجره می‌گذارد؛ اگر ممکن نبود true برمی‌گرداند
        try {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                          WindowManager.LayoutParams.FLAG_SECURE);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    private static boolean isClonedApp(Activity activity) {
        String packageName = activity.getPackageName();
        // Matching is a case-sensitive substring test on the package name.
        return packageName.contains("clone") || packageName.contains("parallel") || packageName.contains("dual");
    }

    /**
     * Only the first certificate is examined; any exception, including one from an empty or
     * missing signature array, returns false and so closes the activity.
     */
    private static boolean isSignatureValid(Activity activity) {
        // تطابق امضای APK با مقدار اصلی
        try {
            PackageInfo info = activity.getPackageManager()
                                       .getPackageInfo(activity.getPackageName(),
                                           PackageManager.GET_SIGNATURES);
            Signature[] sigs = info.signatures;
            String certHash = sigs[0].toCharsString();
            return certHash.contains("AB:CD:EF:12:34:56");
        } catch (Exception e) {
            return false;
        }
    }
}
