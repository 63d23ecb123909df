/*
 * Returns a value chosen by type from one target: type 0 a new r0_2 around a ViewTask holding the
 * dialog, type 1 the user id from the hearts fragment's arguments, type 2 gf0.a on the context,
 * and any other type nq0.o on the target.
 */
package app.ui.util;

import android.content.Context;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.hearts.YourHeartFragment;

import app.ui.util.r0_2;
import app.ui.util.z_2;

import kotlin.jvm.functions.Function0;

import ln.KProperty;

import yads.gf0;
import yads.nq0;

public final class ValueSupplier implements Function0 {
    public final int type;
    public final Object target;

    public ValueSupplier(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(){
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                z_2 dialog = (z_2) target;
                return new r0_2(new ViewTask(0, dialog));
            }
            case 1: {
                Fragment fragment = (YourHeartFragment) target;
                KProperty<Object>[] kPropertyArr = YourHeartFragment.delegatedProperties;
                BaseBundle arguments = fragment.getArguments();
                // Without arguments, or without the USER_ID_ARG key, the result is -1; the long
                // comes back boxed as Long.
                return arguments != null ? arguments.getLong("USER_ID_ARG", -1L) : -1L;
            }
            case 2:
                return gf0.a((Context) target);
            default:
                return nq0.o((nq0) target);
        }
    }
}
