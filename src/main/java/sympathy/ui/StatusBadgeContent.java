/*
 * Chooses between two indicator layouts by comparing from with to. When from is at least to, it
 * calls wb_2.a with a TabIndicatorContent lambda and SympathyComposableCache.sympathyEmptyLambda;
 * otherwise it calls wb_2.b with a TabIndicatorOffsetContent lambda and sympathyTitleLambda. Both
 * paths pass the status ordinal, the theme's primary color and the captured icon, and both require
 * AppFlavor to be registered first.
 */
package sympathy.ui;

import app.dramevia.LikeKind;
import app.theme.AppFlavor;
import app.theme.AppThemes;
import app.theme.ThemeColors;
import app.links.AppFlavorTelecom;

import app.sheet.wb_2;

import kotlin.Unit;

public final class StatusBadgeContent implements kotlin.jvm.functions.Function2 {
    public final float from;
    public final float to;
    public final LikeKind status;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl icon;
    public final long duration;

    public StatusBadgeContent(float from, float to, LikeKind status, androidx.compose.runtime.internal.ComposableLambdaImpl icon, long duration) {
        this.from = from;
        this.to = to;
        this.status = status;
        this.icon = icon;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        // The body runs when composer.shouldExecute agrees, given whether (v & 3) differs from 2
        // and given bit 0 of v. Otherwise the whole group is skipped.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            float from = this.from;
            float to = this.to;
            LikeKind status = this.status;
            androidx.compose.runtime.internal.ComposableLambdaImpl icon = this.icon;
            long duration = this.duration;
            // For example, from 1.0 with to 0.5, or from equal to to, takes this branch, while
            // from 0.2 with to 0.8 takes the else branch. Each branch opens its own replace-group
            // key.
            if (from >= to) {
                composer.startReplaceGroup(-1073550958);
                int ordinal = status.ordinal();
                float zero = 0;
                // Both branches fail fast with an IllegalStateException while AppFlavor.instance
                // is null; the message asks for AppFlavor.register() to be called at app start.
                if (AppFlavor.instance == null) {
                    throw new IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения");
                }
                AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.instance;
                composer.startReplaceGroup(103923174);
                // The primary color is read inside its own small group, nested in the branch
                // group.
                long primary = ((ThemeColors) composer.consume(AppThemes.shapeSmall)).primary;
                composer.endReplaceGroup();
                // Each composer.startReplaceGroup(...) in this method is matched by a composer.endReplaceGroup() before its
                // branch ends. Keep them paired on every path, including the inner color read.
                wb_2.a(ordinal, null, primary, 0L, zero, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1250854705, true, new TabIndicatorContent(status, duration), composer, 54), SympathyComposableCache.sympathyEmptyLambda, icon, composer, 14376960);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1072557656);
                int ordinal = status.ordinal();
                if (AppFlavor.instance == null) {
                    throw new IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения");
                }
                AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.instance;
                composer.startReplaceGroup(103954214);
                long primary = ((ThemeColors) composer.consume(AppThemes.shapeSmall)).primary;
                composer.endReplaceGroup();
                // Unlike wb_2.a, wb_2.b takes no float argument and receives two trailing ints.
                // The duration reaches the drawing only through the indicator lambda.
                wb_2.b(ordinal, null, primary, 0L, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-727665422, true, new TabIndicatorOffsetContent(status, duration), composer, 54), SympathyComposableCache.sympathyTitleLambda, icon, composer, 1794048, 10);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
