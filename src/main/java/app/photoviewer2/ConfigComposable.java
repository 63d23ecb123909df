/*
 * Stores every argument of PhotoHeaderSection in fields and replays them into that call when
 * invoked with a Composer. The object acts as a ready-made (Composer, Integer) content function,
 * so the header can be redrawn later from the captured values without the caller passing them
 * again.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class ConfigComposable implements Function2 {
    public final boolean visible;
    public final PhotoDetailsRepository.PhotoDetails photo;
    public final PlayingState playingState;
    /**
     * Colors are kept as raw long values and handed on unchanged. No conversion happens here.
     */
    public final long backgroundColor;
    public final float alpha;
    public final long contentColor;
    /**
     * Passed straight through to the header; this class never reads or checks it.
     */
    public final int commentCount;
    public final boolean enabled;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onMenu;
    public final Function0 onLike;
    public final Function0 onComment;
    public final Function0 onAuthorClick;
    public final Function1 onLikeToggle;
    public final Function0 onReactionsClick;
    public final Function1 onReactionSelected;
    public final long accentColor;
    /**
     * Receives the zoomed flag from the header content.
     */
    public final Function1 onZoomChanged;

    /**
     * Each argument lands in the field of the same meaning, in the order PhotoHeaderSection
     * expects them later.
     */
    public ConfigComposable(boolean visible, PhotoDetailsRepository.PhotoDetails photo, PlayingState playingState, long backgroundColor, float alpha, long contentColor, int commentCount, boolean enabled, Function0 onBack, Function0 onShare, Function0 onMenu, Function0 onLike, Function0 onComment, Function0 onAuthorClick, Function1 onLikeToggle, Function0 onReactionsClick, Function1 onReactionSelected, long accentColor, Function1 onZoomChanged, int i) {
        this.visible = visible;
        this.photo = photo;
        this.playingState = playingState;
        this.backgroundColor = backgroundColor;
        this.alpha = alpha;
        this.contentColor = contentColor;
        this.commentCount = commentCount;
        this.enabled = enabled;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onMenu = onMenu;
        this.onLike = onLike;
        this.onComment = onComment;
        this.onAuthorClick = onAuthorClick;
        this.onLikeToggle = onLikeToggle;
        this.onReactionsClick = onReactionsClick;
        this.onReactionSelected = onReactionSelected;
        this.accentColor = accentColor;
        this.onZoomChanged = onZoomChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; any other type throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The caller's integer is only cast and null-checked via getClass. The flags actually
        // passed on are rebuilt from the constant 1 on every call.
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        // Fields go out in declaration order. Adding a header parameter therefore means changing
        // the fields, the constructor and this call together.
        PhotoHeaderSectionKt.PhotoHeaderSection(this.visible, this.photo, this.playingState, this.backgroundColor, this.alpha, this.contentColor, this.commentCount, this.enabled, this.onBack, this.onShare, this.onMenu, this.onLike, this.onComment, this.onAuthorClick, this.onLikeToggle, this.onReactionsClick, this.onReactionSelected, this.accentColor, this.onZoomChanged, composer, a);
        return Unit.INSTANCE;
    }
}
