/*
 * Picks how to log in, in a fixed order of preference: a native app from the apps provider, then a
 * recognised installed browser, then the embedded web view. The web view is always available, so a
 * strategy is always returned.
 */
package auth.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.u_2;

import java.util.List;

import auth.apps.AppsProvider;

public final class LoginStrategySelector {

    public final Context context;
    public final AppsProvider options;

    public LoginStrategySelector(@NonNull Context context, @NonNull AppsProvider options) {
        this.context = context;
        this.options = options;
    }

    @NonNull
    public LoginStrategy createStrategy() {
        LoginStrategy loginStrategy;

        loginStrategy = createNativeLogin();
        if (loginStrategy != null) {
            return loginStrategy;
        }

        loginStrategy = createBrowserLogin();
        if (loginStrategy != null) {
            return loginStrategy;
        }

        return createWebViewLogin();
    }

    @Nullable
    private NativeLogin createNativeLogin() {
        // A native login is possible only when the provider reports an app; the intent is pinned
        // to that app's package, so only it can receive the login action.
        AppsProvider.ClientApp loginApp = options.getApp();
        if (loginApp != null) {
            final String packageName = loginApp.packageName;
            Intent intent = new Intent("com.yandex.auth.action.YA_SDK_LOGIN");
            intent.setPackage(packageName);
            return new NativeLogin(intent);
        }
        return null;
    }

    @Nullable
    private BrowserLogin createBrowserLogin() {
        PackageManager packageManager = context.getPackageManager();
        Uri uri = Uri.parse("https://ya.ru");
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(browserIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        int browser = BrowserPackages.NONE;
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Each value from u_2.b(2) is passed to getBrowserPackage, which throws for anything
            // but YANDEX or CHROME. A match replaces the current pick only when none is set yet or
            // its rank is strictly higher. With Chrome listed before Yandex, browser goes 2 then
            // 1; with Yandex first it stays 1, since rank 0 is not above 1.
            for (int next : u_2.b(2)) {
                if (packageName.equals(BrowserPackages.getBrowserPackage(next))) {
                    if (browser == BrowserPackages.NONE
                            || BrowserPackages.getBrowserRank(browser) < BrowserPackages.getBrowserRank(next)) {
                        browser = next;
                    }
                }
            }
        }
        String browserPackage = null;
        if (browser != BrowserPackages.NONE) {
            browserPackage = BrowserPackages.getBrowserPackage(browser);
        }
        // browserPackage is null only when no handler matched, including an empty query result,
        // which sends createStrategy on to the web view.
        if (browserPackage != null) {
            return new BrowserLogin(context, browserPackage);
        }
        return null;
    }

    @NonNull
    private WebViewLogin createWebViewLogin() {
        return new WebViewLogin();
    }
}
