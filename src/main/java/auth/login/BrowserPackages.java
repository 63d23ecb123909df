/*
 * Maps the browser constants to package names and preference ranks used when picking a browser. It
 * also implements the l66 and st3 methods by delegating to e91.c and yt1.a.
 */
package auth.login;

import androidx.annotation.NonNull;

import java.util.List;

import yads.e91;
import yads.l66;
import yads.st3;
import yads.yt1;

public final class BrowserPackages implements l66, st3 {

    static final int NONE = 0x00;
    static final int YANDEX = 0x01;
    static final int CHROME = 0x02;

    @NonNull
    public static String getBrowserPackage(int browser) {
        switch (browser) {
            case YANDEX:
                return "com.yandex.browser";
            case CHROME:
                return "com.android.chrome";
            default:
                // NONE and any other unknown value throw, so callers must pass only YANDEX or
                // CHROME.
                throw new NullPointerException();
        }
    }

    public static int getBrowserRank(int browser) {
        switch (browser) {
            case YANDEX:
                // Higher rank wins, so YANDEX is preferred over CHROME.
                return 1;
            case CHROME:
                return 0;
            default:
                throw new NullPointerException();
        }
    }

    @Override
    public boolean a(Object o) {
        return e91.c(((Long) o).longValue());
    }

    @Override
    public boolean a(List list) {
        return yt1.a(list);
    }
}
