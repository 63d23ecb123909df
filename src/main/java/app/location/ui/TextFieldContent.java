/*
 * Composes the inside of a sized button as one row node that is padded and centered. The row holds
 * an optional progress caption, a leading icon, a text label with an optional count badge, and a
 * trailing icon, each guarded by its own group. The ButtonSize ordinal drives the horizontal
 * padding, the icon size and the text size. The selected, loading and enabled flags decide which
 * parts appear. Read the fields by constructor position: typography holds the label string, shape
 * the TextStyle, textStyle the trailing IconPainter, and the two State fields supply ColorValue
 * colors.
 */
package app.location.ui;

import app.foundation.HintText;

import app.graphics.layer.ColorValue;

import app.layout.AlignmentHelper;
import app.layout.Arrangement;
import app.layout.PaddingModifiers;
import app.layout.RowMeasurePolicy;
import app.layout.ScopeInstance;
import app.layout.SizeModifiers;

import app.search.ui.ComposableLambdas;

import app.sheet.Caption;
import app.sheet.Icon2;
import app.sheet.Surface;
import app.sheet.TextComposable;

import app.theme.FontScale;

import app.util.Divider;

import checks.ComposeErrors;

import com.google.android.gms.internal.measurement.za_2;

import errors.NoWhenBranchException;

import functions.Function2;

import kotlin.Unit;

import locals.ContextLocals;

import node.ComposeNode;
import node.LayoutNode;

import painter.IconPainter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerSetter;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;

import shape.RoundedCornerShapes;

import text.TextStyle;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierUtils;

import units.Density;
import units.Dp;

public final class TextFieldContent implements Function2 {
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ IconPainter leadingIcon;
    public final /* synthetic */ Integer count;
    public final /* synthetic */ boolean loading;
    public final /* synthetic */ Dp padding;
    public final /* synthetic */ TextStyle shape;
    public final /* synthetic */ boolean showHint;
    public final /* synthetic */ ButtonSize size;
    public final /* synthetic */ boolean selected;
    public final /* synthetic */ IconPainter textStyle;
    public final /* synthetic */ String typography;
    public final /* synthetic */ State valueState;
    public final /* synthetic */ State visible;

    public TextFieldContent(ButtonSize buttonSize, Dp dp, boolean z, boolean z2, boolean z3, String str, IconPainter iconPainter, boolean z4, TextStyle textStyle, Integer num, IconPainter iconPainter2, State state, State state2) {
        this.size = buttonSize;
        this.padding = dp;
        this.enabled = z;
        this.selected = z2;
        this.loading = z3;
        this.typography = str;
        this.leadingIcon = iconPainter;
        this.showHint = z4;
        this.shape = textStyle;
        this.count = num;
        this.textStyle = iconPainter2;
        this.visible = state;
        this.valueState = state2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        float f;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The two low bits of the incoming int decide through shouldRun whether the body composes.
        // Otherwise skipCurrentGroup at the end leaves the previous content in place.
        if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
            ButtonSize buttonSize = this.size;
            // Ordinals 5 to 10 get no horizontal padding. Every other size uses the padding value,
            // or 18 when padding is null; for example, ordinal 2 with a null padding gives f = 18.
            switch (buttonSize.ordinal()) {
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    f = 0;
                    break;
                default:
                    Dp dp = this.padding;
                    f = dp != null ? dp.value : 18;
                    break;
            }
            ScopeInstance scope = ScopeInstance.INSTANCE;
            boolean z = this.enabled;
            Modifier.Companion modifierCompanion = Modifier.Companion.INSTANCE;
            // An enabled button starts from the scope's fill modifier, and a disabled one only
            // fills the width. Either way the result is padded by f and centered in the scope.
            Modifier b = scope.align(PaddingModifiers.padding(f, 0.0f, 2, z ? scope.fillModifier() : SizeModifiers.fillWidth(modifierCompanion, 1.0f)), Alignment.Companion.CENTER);
            RowMeasurePolicy a = AlignmentHelper.rowMeasurePolicy(Arrangement.HORIZONTAL, Alignment.Companion.CENTER_VERTICALLY, composer, 54);
            // The composite key hash and the current local map are read before the node is
            // emitted, then written onto it below through SET_KEY_HASH and SET_LOCALS.
            int hashCodeLong = Long.hashCode(composer.compositeKeyHash());
            CompositionLocalMap currentLocalMap = composer.currentLocalMap();
            Modifier c = ModifierUtils.materialize(b, composer);
            LayoutNode.Constructor constructor = ComposeNode.NodeAppliers.CONSTRUCTOR;
            // Emitting a node needs an applier. Without one, invalidApplier is called, and the
            // throw null after it raises a NullPointerException if that call ever returns.
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.prepareNode();
            // While inserting, a fresh row node is built with the constructor; otherwise the
            // existing node is reused. The setters that follow then apply the measure policy,
            // locals, key hash and modifier to the current node.
            if (composer.isInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(ComposeNode.NodeAppliers.SET_MEASURE_POLICY, a, composer);
            ComposerSetter.set(ComposeNode.NodeAppliers.SET_LOCALS, currentLocalMap, composer);
            Integer valueOf = Integer.valueOf(hashCodeLong);
            ComposerSetter.set(ComposeNode.NodeAppliers.SET_KEY_HASH, valueOf, composer);
            ComposerSetter.setSimple(composer, ComposeNode.NodeAppliers.SET_KEY_HASH_BLOCK);
            ComposerSetter.set(ComposeNode.NodeAppliers.SET_MODIFIER, c, composer);
            boolean z2 = this.selected;
            boolean z3 = this.loading;
            String str = this.typography;
            State state = this.visible;
            // A selected button first draws a 24-sized caption whose color is read from the
            // visible State at composition time. When it is also loading and has a label, an 8
            // spacer follows the caption.
            if (z2) {
                composer.startGroup(458342580);
                Modifier progressModifier = SizeModifiers.sized(modifierCompanion, 24);
                Caption.draw(2, 1, 390, 8, ((ColorValue) state.getValue()).color, 0L, progressModifier, composer);
                if (z3 && str != null) {
                    composer.startGroup(458701436);
                    za_2.b(modifierCompanion, 8, composer);
                } else {
                    composer.startGroup(448064840);
                    composer.endGroup();
                }
            } else {
                composer.startGroup(448064840);
            }
            composer.endGroup();
            // Selected and not loading shows only the caption. Every other case draws the main
            // content, so a button that is both selected and loading shows the caption followed by
            // the label and trailing icon.
            if (z2 && !z3) {
                composer.startGroup(448064840);
            } else {
                composer.startGroup(458973523);
                IconPainter iconPainter = this.leadingIcon;
                // The !z2 check matters because this branch is also reached when the button is
                // selected and loading; in that case the leading icon is left out.
                if (iconPainter != null && !z2) {
                    composer.startGroup(458927674);
                    Modifier iconModifier;
                    // Icon sizes by ordinal are 5 → 16, 6 → 22, 7 and 8 → 24, 9 → 32 and 10 → 26.
                    // Any other size keeps the bare modifier, with no explicit size.
                    switch (buttonSize.ordinal()) {
                        case 5:
                            iconModifier = SizeModifiers.sized(modifierCompanion, 16);
                            break;
                        case 6:
                            iconModifier = SizeModifiers.sized(modifierCompanion, 22);
                            break;
                        case 7:
                        case 8:
                            iconModifier = SizeModifiers.sized(modifierCompanion, 24);
                            break;
                        case 9:
                            iconModifier = SizeModifiers.sized(modifierCompanion, 32);
                            break;
                        case 10:
                            iconModifier = SizeModifiers.sized(modifierCompanion, 26);
                            break;
                        default:
                            iconModifier = modifierCompanion;
                            break;
                    }
                    Icon2.draw(iconPainter, null, iconModifier, 0L, composer, 56, 8);
                    // An 8 spacer separates the icon from the label only when a label follows it.
                    if (str != null) {
                        composer.startGroup(1677395766);
                        za_2.b(modifierCompanion, 8, composer);
                    } else {
                        composer.startGroup(448064840);
                        composer.endGroup();
                    }
                } else {
                    composer.startGroup(448064840);
                }
                composer.endGroup();
                if (str != null) {
                    composer.startGroup(459832688);
                    boolean largeFont;
                    // showHint gates the font-scale lookup. When showHint is false, largeFont
                    // stays false and the normal size table below is used.
                    if (this.showHint) {
                        composer.startGroup(1677402956);
                        largeFont = FontScale.isLarge(composer);
                        composer.endGroup();
                    } else {
                        composer.startGroup(459885321);
                        composer.endGroup();
                        largeFont = false;
                    }
                    // Text size depends on the button size and on whether a large font scale is active.
                    float f2;
                    // With a large font scale, ordinals 2 and 3 get 24, ordinal 4 gets 23, and
                    // every other ordinal, including 1 and 5 to 10, gets 27. So ordinal 7 gets 27
                    // here but 0 in the normal table.
                    if (largeFont) {
                        int ordinal = buttonSize.ordinal();
                        if (ordinal != 1) {
                            if (ordinal == 2 || ordinal == 3) {
                                f2 = 24;
                            } else if (ordinal == 4) {
                                f2 = 23;
                            } else {
                                f2 = 27;
                            }
                        } else {
                            f2 = 27;
                        }
                    } else {
                        // The normal table maps ordinals 0, 1 and 12 to 18, ordinals 2, 3 and 11
                        // to 16, ordinal 4 to 15, and ordinals 5 to 10 to 0. Any other ordinal
                        // throws NoWhenBranchException, so a new ButtonSize constant needs a case
                        // here; the large-font branch has no such throw.
                        switch (buttonSize.ordinal()) {
                            case 0:
                            case 1:
                            case 12:
                                f2 = 18;
                                break;
                            case 2:
                            case 3:
                            case 11:
                                f2 = 16;
                                break;
                            case 4:
                                f2 = 15;
                                break;
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                f2 = 0;
                                break;
                            default:
                                throw new NoWhenBranchException();
                        }
                    }
                    // The chosen value is converted to sp through the density from the
                    // LOCAL_DENSITY composition local, so the same f2 yields a different size on a
                    // different density.
                    long l = ((Density) composer.consume(ContextLocals.LOCAL_DENSITY)).toSp(f2);
                    // The TextStyle captured in shape is copied with the computed size l as the
                    // text size. The result is used only for this label.
                    TextStyle a3 = TextStyle.copy(this.shape, 0L, l, null, null, null, 0L, 0, 0L, null, null, 16777213);
                    TextComposable.draw(str, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, a3, composer, 0, 3504, 51198);
                    Integer num = this.count;
                    // The count badge appears only when a count is given and the button is not
                    // selected. It is separated from the label by an 8-wide divider.
                    if (num != null && !z2) {
                        composer.startGroup(461220651);
                        Divider.show(SizeModifiers.sizedWidth(modifierCompanion, 8), composer);
                        // The badge is an 18-sized rounded surface. Its two colors come from the
                        // visible and valueState States, and CountBadge renders the number inside
                        // it.
                        Surface.draw(SizeModifiers.sized(modifierCompanion, 18), RoundedCornerShapes.INSTANCE, ((ColorValue) state.getValue()).color, ((ColorValue) this.valueState.getValue()).color, null, 0.0f, ComposableLambdas.composableLambda(-121564267, composer, new CountBadge(num)), composer, 1572870, 48);
                        composer.endGroup();
                    } else {
                        composer.startGroup(448064840);
                        composer.endGroup();
                    }
                } else {
                    composer.startGroup(448064840);
                }
                composer.endGroup();
                IconPainter iconPainter2 = this.textStyle;
                // The trailing icon is drawn at size 20 whenever it is present. It gets a leading
                // 8 spacer only when a label was drawn before it.
                if (iconPainter2 != null) {
                    composer.startGroup(462520977);
                    if (str != null) {
                        composer.startGroup(1677489142);
                        za_2.b(modifierCompanion, 8, composer);
                    } else {
                        composer.startGroup(448064840);
                        composer.endGroup();
                    }
                    HintText.draw(iconPainter2, null, SizeModifiers.sized(modifierCompanion, 20), null, null, 0.0f, null, composer, 440, 120);
                } else {
                    composer.startGroup(448064840);
                }
                composer.endGroup();
            }
            // This endGroup and the finishGroup after it run only on the composing path; the
            // skipped path calls skipCurrentGroup instead.
            composer.endGroup();
            composer.finishGroup();
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
