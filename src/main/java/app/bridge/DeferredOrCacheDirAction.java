/*
 * Zero-argument callback whose target type depends on kind. Kinds 0 and 1 pass a tq3 target to
 * tq3.S3 or tq3.C0. Any other kind treats the target as a Context and returns its cache directory.
 */
package app.bridge;

import android.content.Context;
import android.graphics.Bitmap;

import h9.h_2;

import java.io.File;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DeferredOrCacheDirAction implements Function0 {
    public final Object target;
    public final int kind;

    public DeferredOrCacheDirAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return tq3.S3((tq3) target);
            case 1:
                return tq3.C0((tq3) target);
            default:
                Context context = (Context) target;
                Bitmap.Config[] configs = h_2.a;
                File cacheDir = context.getCacheDir();
                // getCacheDir can return null, so this fails fast with IllegalStateException
                // instead of handing a null File to the caller.
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                // mkdirs makes sure the directory exists, but its boolean result is ignored, so
                // the File is returned even if creation failed.
                cacheDir.mkdirs();
                return cacheDir;
        }
    }
}
