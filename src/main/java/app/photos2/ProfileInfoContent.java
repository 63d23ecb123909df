/*
 * Captures the arguments of one ProfilePlateViewKt.ProfilePlateView call so a composer can replay
 * the plate with the same inputs. The arguments are display flags, a modifier, an avatar height,
 * the profile with its selected info and photos, a start padding, six no-argument callbacks and
 * one avatar callback. The int argument of invoke is unboxed and not used.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.ProfileVO;
import ru.dalmenix.search2.data.ProfileData;

/**
 * Redraws ProfilePlateView with eighteen stored values in constructor order, always with RecomposeScopeImplKt.updateChangedFlags(1)
 * as flags.
 */
public final class ProfileInfoContent implements kotlin.jvm.functions.Function2 {
    public final boolean $showInterestingButton;
    public final boolean $alertSupport;
    public final boolean $selectable;
    public final androidx.compose.ui.Modifier $modifier;
    /**
     * $avatarHeight is a float and $startPadding is an int. Both are passed through without
     * conversion.
     */
    public final float $avatarHeight;
    public final boolean $semanticsUsePassword;
    public final ProfileVO $plate;
    public final ProfileData.ProfileInfo $selectedInfo;
    /**
     * $selectedPhotos is a raw List, so its element type is not checked here.
     */
    public final List $selectedPhotos;
    public final boolean $enabled;
    public final int $startPadding;
    public final Function0<Unit> $onAddInterestingClick;
    public final Function0<Unit> $onMessageClick;
    public final Function0<Unit> $onFavoriteClick;
    public final Function0<Unit> $onBlockClick;
    public final Function0<Unit> $onReportClick;
    public final Function0<Unit> $onShareClick;
    /**
     * Unlike the six Function0 callbacks above, $onAvatarClick is a Function1 and takes one
     * argument.
     */
    public final Function1 $onAvatarClick;

    /**
     * The trailing int parameter i2 is accepted but not stored. All other parameters map to fields
     * in declaration order.
     */
    public ProfileInfoContent(boolean z, boolean z2, boolean z3, androidx.compose.ui.Modifier modifier, float f, boolean z4, ProfileVO profileVO,
            ProfileData.ProfileInfo profileInfo, List list, boolean z5, int i, Function0<Unit> function0,
            Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04,
            Function0<Unit> function05, Function0<Unit> function06, Function1 function1, int i2) {
        this.$showInterestingButton = z;
        this.$alertSupport = z2;
        this.$selectable = z3;
        this.$modifier = modifier;
        this.$avatarHeight = f;
        this.$semanticsUsePassword = z4;
        this.$plate = profileVO;
        this.$selectedInfo = profileInfo;
        this.$selectedPhotos = list;
        this.$enabled = z5;
        this.$startPadding = i;
        this.$onAddInterestingClick = function0;
        this.$onMessageClick = function02;
        this.$onFavoriteClick = function03;
        this.$onBlockClick = function04;
        this.$onReportClick = function05;
        this.$onShareClick = function06;
        this.$onAvatarClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order must match ProfilePlateView exactly. Many neighbouring values are
        // booleans or Function0 callbacks, so a swap would compile silently and wire the wrong
        // flag or click handler.
        ProfilePlateViewKt.ProfilePlateView(this.$showInterestingButton, this.$alertSupport, this.$selectable, this.$modifier, this.$avatarHeight, this.$semanticsUsePassword, this.$plate, this.$selectedInfo, this.$selectedPhotos, this.$enabled, this.$startPadding, this.$onAddInterestingClick, this.$onMessageClick, this.$onFavoriteClick, this.$onBlockClick, this.$onReportClick, this.$onShareClick, this.$onAvatarClick, composable, updatedFlags);
        return Unit.INSTANCE;
    }
}
