package sympathy.ui;

import app.dramevia.LikeKind;
import app.theme.AppFlavor;
import app.theme.AppThemes;
import app.theme.ThemeColors;
import app.links.AppFlavorTelecom;

import app.sheet.wb_2;

import kotlin.Unit;

public final class StatusBadgeContent implements en.n_2 {
    public final float from;
    public final float to;
    public final LikeKind status;
    public final z1.i_2 icon;
    public final long duration;

    /**
     * from and to only choose between the two badge layouts. They are not otherwise passed on.
     */
    public StatusBadgeContent(float from, float to, LikeKind status, z1.i_2 icon, long duration) {
        this.from = from;
        this.to = to;
        this.status = status;
        this.icon = icon;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            float from = this.from;
            float to = this.to;
            LikeKind status = this.status;
            z1.i_2 icon = this.icon;
            long duration = this.duration;
            // Equal values take this first branch. Only from < to uses the offset variant below.
            if (from >= to) {
                composer.Y(-1073550958);
                int ordinal = status.ordinal();
                float zero = 0;
                // Both branches require AppFlavor to be registered at startup and throw
                // IllegalStateException otherwise.
                if (AppFlavor.instance == null) {
                    throw new IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения");
                }
                AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.instance;
                composer.Y(103923174);
                // The badge color is the theme's primary, read separately in each branch.
                long primary = ((ThemeColors) composer.r(AppThemes.shapeSmall)).primary;
                composer.S();
                // Each composer.Y(...) in this method is matched by a composer.S() before its
                // branch ends. Keep them paired on every path, including the inner color read.
                wb_2.a(ordinal, null, primary, 0L, zero, z1.j_2.c(1250854705, composer, new TabIndicatorContent(status, duration)), SympathyComposableCache.sympathyEmptyLambda, icon, composer, 14376960);
                composer.S();
            } else {
                composer.Y(-1072557656);
                int ordinal = status.ordinal();
                if (AppFlavor.instance == null) {
                    throw new IllegalStateException("AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения");
                }
                AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.instance;
                composer.Y(103954214);
                long primary = ((ThemeColors) composer.r(AppThemes.shapeSmall)).primary;
                composer.S();
                // status.ordinal() is the first argument in both branches, so reordering LikeKind
                // changes what is shown.
                wb_2.b(ordinal, null, primary, 0L, z1.j_2.c(-727665422, composer, new TabIndicatorOffsetContent(status, duration)), SympathyComposableCache.sympathyTitleLambda, icon, composer, 1794048, 10);
                composer.S();
            }
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
