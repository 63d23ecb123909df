/*
 * Captures the inputs of one ProfileCardLayout.INSTANCE.ProfileCard call so a composer can run it
 * again. The inputs are a boost flag, the profile, an enabled flag, a modifier, and click and
 * long-click callbacks. The int argument of invoke is unboxed and not used.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.ProfileVO;

/**
 * Redraws ProfileCard with the stored values, always with RecomposeScopeImplKt.updateChangedFlags(1) as flags.
 */
public final class ProfileBodyContent implements kotlin.jvm.functions.Function2 {
    public final boolean $showBoostBus;
    public final ProfileVO $profileVO;
    public final boolean $enabled;
    public final androidx.compose.ui.Modifier $usedModifier;
    public final Function0<Unit> $onClick;
    public final Function0<Unit> $onLongClick;

    /**
     * The trailing int parameter is accepted but never stored, so the flags passed to ProfileCard
     * do not depend on it. The two boolean parameters must stay in order, since a swap would
     * compile silently.
     */
    public ProfileBodyContent(boolean z, ProfileVO profileVO, boolean z2, androidx.compose.ui.Modifier modifier, Function0<Unit> function0, Function0<Unit> function02, int i) {
        this.$showBoostBus = z;
        this.$profileVO = profileVO;
        this.$enabled = z2;
        this.$usedModifier = modifier;
        this.$onClick = function0;
        this.$onLongClick = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ProfileCardLayout.INSTANCE.ProfileCard(this.$showBoostBus, this.$profileVO, this.$enabled, this.$usedModifier, this.$onClick, this.$onLongClick, composable, updatedFlags);
        return Unit.INSTANCE;
    }
}
