/*
 * Checks a permission in two stages, first the grant itself and then the app op tied to it, and
 * reports 0, -1 or -2. The class also serves as a shared ValueSupplier through INSTANCE, whose
 * getInstanceId returns the zza() result of the object held at qd_2.c.b.b.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import app.defaults.Defaults;
import app.util.ValueSupplier;

import com.google.android.gms.internal.measurement.qd_2;
import com.google.android.gms.internal.measurement.rd_2;

import java.util.List;
import java.util.Objects;


public final class PermissionChecker implements ValueSupplier {
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    @Override
    public Object getInstanceId() {
        List values = Defaults.values;
        return ((rd_2) qd_2.c.b.b).zza();
    }

    // 0 when granted, -1 when the permission is denied, -2 when the app op is denied
    public static int checkPermissionAndOp(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // A denied grant returns -1 before any app op is consulted.
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManager.permissionToOp(str);
        // A permission with no matching app op is settled by the grant alone.
        if (permissionToOp == null) {
            return 0;
        }
        if (packageName == null) {
            // Without a package name, the first package registered for this uid is used. A uid
            // with no packages counts as denied.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int myUid2 = android.os.Process.myUid();
        String packageName2 = context.getPackageName();
        int mode;
        // The uid test always passes within one process, so the branch turns on the package name.
        // If the name was taken from the uid list, the context's null name differs from it and the
        // proxy op is noted instead.
        if (myUid2 == myUid && Objects.equals(packageName2, packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                if (appOpsManager == null) {
                    // Without an AppOpsManager the mode becomes 1, which the final check turns
                    // into -2.
                    mode = 1;
                } else {
                    mode = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
                }
                // The op must pass for the calling uid first, then for this uid with the context's
                // op package name.
                if (mode == 0) {
                    mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, myUid, context.getOpPackageName()) : 1;
                }
            } else {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        }
        if (mode != 0) {
            return -2;
        }
        return 0;
    }
}
