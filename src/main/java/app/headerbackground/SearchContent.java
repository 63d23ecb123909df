/*
 * Composable lambda that renders HeaderBackgroundImageKt.renderAvatar from a captured ProfileVO,
 * an AvatarState and two Function0 callbacks. It uses the Composer passed in and fixed flags.
 */
package app.headerbackground;

import androidx.compose.runtime.Composer;

import app.vo.ProfileVO;

import avatar.AvatarState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SearchContent implements Function2 {
    public final ProfileVO f$0;
    public final Function0 f$1;
    public final AvatarState f$2;
    public final Function0 f$3;

    /**
     * avatarState arrives second but is stored in f$2, while the first callback goes to f$1.
     * renderAvatar still receives the profile, then the avatar. The trailing int is dropped.
     */
    public SearchContent(ProfileVO profileVO, AvatarState avatarState, Function0 function0, Function0 function02, int i) {
        this.f$0 = profileVO;
        this.f$2 = avatarState;
        this.f$1 = function0;
        this.f$3 = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a non-null Integer, or the cast or
        // the unboxing throws before anything renders.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ProfileVO profileVO = this.f$0;
        AvatarState avatarState = this.f$2;
        // Callbacks go out in constructor order. Flags are fixed at RecomposeScopeImplKt.updateChangedFlags(1).
        HeaderBackgroundImageKt.renderAvatar(profileVO, avatarState, this.f$1, this.f$3, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
