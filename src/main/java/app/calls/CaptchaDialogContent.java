/*
 * Packs two composable bodies behind one Function2, chosen by the constructor that built it. The
 * fragment constructor sets kind 0, whose invoke re-enters the fragment's ScreenContent. The
 * Function0 constructor sets kind 1, which draws a box with the captcha dialog title and a close
 * icon that runs the stored function when clicked. Kind 1 skips when the dirty flags show no
 * change. Otherwise it emits a box layout node, sets its measure policy, context, key hash and
 * modifier, and composes the two children.
 */
package app.calls;

import app.layout.BoxDefaults;
import app.layout.BoxScopeImpl;
import app.layout.PaddingModifiers;

import app.sheet.Icon2;
import app.sheet.TextComposable;

import app.ui.ClickableHelper;
import app.ui.resources.IconFactory;
import app.ui.resources.ThemeColorResolver;

import converter.ComposeIllegalState;

import fonts.FontWeight;

import kotlin.jvm.functions.Function2;

import interaction.InteractionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import measure.MeasurePolicy;

import node.ComposeNode;
import node.LayoutNode;

import reflect.KProperty;

import ru.dalmenix.search2.activities.calls.CallsPagerFragment;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerSetter;
import runtime.CompositionContext;

import strings.StringResources;

import ui.Alignment;
import ui.BiasAlignment;
import ui.Modifier;
import ui.ModifierUtils;

public final class CaptchaDialogContent implements Function2 {
    /**
     * 0 for the fragment screen and 1 for the dialog header. Only the constructors set it, so it
     * always matches the payload type.
     */
    public final int kind;
    public final Object payload;

    public CaptchaDialogContent(CallsPagerFragment fragment, int token) {
        this.kind = 0;
        this.payload = fragment;
    }

    public CaptchaDialogContent(Function0<Unit> closeDialog) {
        this.kind = 1;
        this.payload = closeDialog;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        Object payload = this.payload;
        switch (kind) {
            case 0 -> {
                // Kind 0 only restarts ScreenContent; the integer argument is unboxed but not
                // passed on.
                CallsPagerFragment fragment = (CallsPagerFragment)payload;
                Composer $composer = (Composer)composer;
                ((Integer)number).intValue();
                KProperty<Object>[] properties = CallsPagerFragment.delegatedProperties;
                fragment.ScreenContent(RecomposeScopeImplKt.updateChangedFlags(1), $composer);
                return Unit.INSTANCE;
            }
            default -> {
                Function0<Unit> function0 = (Function0<Unit>)payload;
                Composer $composer = (Composer)composer;
                int $dirty = (Integer)number;
                // Skips to the group end when the low two dirty bits equal 2.
                if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    // Top start is the default placement for children that do not align
                    // themselves. Both children below call align explicitly.
                    MeasurePolicy boxMeasurePolicy$iv = BoxDefaults.boxMeasurePolicy(Alignment.Companion.TOP_START, false);
                    int currentCompositeKeyHash = Long.hashCode($composer.getCompoundKeyHash());
                    CompositionContext localCompositionContext = $composer.getCompositionContext();
                    Modifier.Companion companion = Modifier.Companion.INSTANCE;
                    // The box gets the empty modifier, so it only wraps its content.
                    Modifier modifier$iv = ModifierUtils.materialize(companion, $composer);
                    ComposeNode.COMPANION.getClass();
                    LayoutNode.Factory factory = ComposeNode.Companion.CONSTRUCTOR;
                    // Same guard as in the other emitters: without an applier no node can be
                    // created.
                    if ($composer.getApplier() == null) {
                        ComposeIllegalState.invalidApplier();
                        throw null;
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(factory);
                    } else {
                        $composer.useNode();
                    }
                    ComposerSetter.set(ComposeNode.Companion.SET_MEASURE_POLICY, boxMeasurePolicy$iv, $composer);
                    ComposerSetter.set(ComposeNode.Companion.SET_COMPOSITION_CONTEXT, localCompositionContext, $composer);
                    Integer keyHash = currentCompositeKeyHash;
                    ComposerSetter.set(ComposeNode.Companion.SET_KEY_HASH, keyHash, $composer);
                    ComposerSetter.init($composer, ComposeNode.Companion.INIT);
                    ComposerSetter.set(ComposeNode.Companion.SET_MODIFIER, modifier$iv, $composer);
                    // The title is first aligned to center, padded by 40 at the top only, and then
                    // aligned to center start within the box.
                    BiasAlignment center = Alignment.Companion.CENTER;
                    BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
                    // Title is centered with a top padding, the close icon sits in the top end corner.
                    Modifier titleModifier = boxScope.align(PaddingModifiers.padding(boxScope.align(companion, center), 0.0f, 40, 0.0f, 0.0f, 13), Alignment.Companion.CENTER_START);
                    FontWeight fontWeight = FontWeight.TITLE;
                    // The title string comes from resources and uses FontWeight.TITLE. The other
                    // style arguments are passed as zero, null or false.
                    TextComposable.text(StringResources.string(mint.dating.R.string.captcha_dialog_title, $composer), titleModifier, 0L, 0L, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 196608, 0, 131036);
                    // The click target is the whole 16-unit padded area in the top end corner, so
                    // taps on the padding also run the close function.
                    Modifier closeModifier = ClickableHelper.clickable(boxScope.align(PaddingModifiers.paddingAll(companion, 16), Alignment.Companion.TOP_END), false, null, new InteractionSource(0), function0, 11);
                    // The icon has no content description and is tinted with the hint text color.
                    Icon2.icon(IconFactory.painter(mint.dating.R.drawable.ic_close_new, 0, $composer), null, closeModifier, ThemeColorResolver.resolveColor(mint.dating.R.color.tabor_base_hint_text_color, $composer), $composer, 56, 0);
                    // Closes the box node opened by startReusableNode above.
                    $composer.endNode();
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }

    }
}
