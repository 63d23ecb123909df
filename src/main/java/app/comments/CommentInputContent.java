/*
 * Composes an input sheet: an outer box lifted by the bottom inset holds a rounded column with a
 * header row (title and close icon), a bordered scrollable text field bound to textState, a length
 * counter and a save button. Each layout node is emitted by hand through the Composer in one fixed
 * sequence: check the applier, start a reusable node, create or reuse it, then set measure policy,
 * local map, key hash, initializer and modifier. Every node started is closed later with endNode,
 * innermost first. The text field writes into textState, and the counter and save button read back
 * from that same state, so typing updates both on the next recomposition.
 */
package app.comments;

import app.ui.BackgroundHelper;
import app.ui.BorderModifiers;
import app.ui.ScrollModifiers;
import app.ui.ScrollState;

import android.view.View;

import app.util.ClickableModifiers;
import app.util.Spacers;

import app.ui.button.NodeUpdates;

import app.theme.ThemeLocals;

import d4.TextAlign;

import kotlin.jvm.functions.Function2;

import f3.MeasurePolicy;

import f8.StringResources;

import g2.Alignment;
import g2.Alignment2;
import androidx.compose.ui.Modifier;
import g2.ModifierUtils;

import h3.ComposeNode;
import h3.LayoutNode;

import converter.ComposeErrors;

import app.layout.Arrangements;
import app.layout.BoxDefaults;
import app.layout.BoxScopeInstance;
import app.layout.ColumnMeasurePolicy;
import app.layout.FillElement;
import app.layout.InsetsModifiers;
import app.layout.LayoutWeight;
import app.layout.PaddingModifiers;
import app.layout.RowColumnDefaults;
import app.layout.SizeModifiers;
import app.layout.ViewInsets;

import app.sheet.Icon2;
import app.settings2.TextComposable;

import j0.Preconditions;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l2.Arrangement;
import l2.FocusModifiers;

import app.graphics.layer.SolidColor;

import app.ui.resources.IconFactory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerSetter;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import shape.RoundedCornerShapes;

import sympathy.ui.ClickHandlerLambda;

import s2.IconPainter;

import s3.TextStyle;

import t0.BasicFieldRenderer;
import t0.KeyboardOptions;

import wp.StringUtils2;

import billing2.TextBindingFunction;

import photoviewer3.ComposableLambda;
import app.search.ui.ComposableLambdas;

/**
 * Despite their names, padding holds the ScrollState handed to verticalScroll and scope holds the
 * value handed to focusRequester; onSend is wired to the close icon and onTextChange to the save
 * handler.
 */
public final class CommentInputContent implements Function2 {
    public final Function1 onTextChange;
    public final Function0 onSend;
    public final ScrollState padding;
    public final Arrangement scope;
    public final MutableState textState;

    public CommentInputContent(Function1 function1, Function0 function0, ScrollState scrollState, Arrangement arrangement, MutableState mutableState) {
        this.onTextChange = function1;
        this.onSend = function0;
        this.padding = scrollState;
        this.scope = arrangement;
        this.textState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The low bit of the flags and whether the two low bits differ from 2 go to shouldRun;
        // when it declines, skipGroup keeps the nodes emitted last time and none of the body runs.
        if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
            FillElement fillMaxWidthElement = SizeModifiers.fillMaxWidthElement;
            WeakHashMap<View, ViewInsets> viewMap = ViewInsets.viewMap;
            // Outer box fills the width and is padded first by the bottom value of the current
            // view insets, then by the dialog's horizontal and vertical padding, so its content
            // sits above that inset.
            Modifier modifierPaddingHV = PaddingModifiers.paddingHV(InsetsModifiers.insetsPadding(fillMaxWidthElement, ViewInsets.Companion.current(composer).bottom), StatusInputDialogKt.horizontalPadding, StatusInputDialogKt.verticalPadding);
            MeasurePolicy measurePolicyBoxMeasure = BoxDefaults.boxMeasure(Alignment.AlignmentCompanion.center, false);
            // Hash and local map are read before the node is started so they describe this
            // position in the composition; they are then written onto the node by the setters
            // below.
            int iHashCode = Long.hashCode(composer.currentHash());
            CompositionLocalMap local = composer.currentLocalMap();
            Modifier modifierResolve = ModifierUtils.resolve(modifierPaddingHV, composer);
            LayoutNode.NodeConstructor constructor = ComposeNode.NodeAppliers.Constructor;
            // If invalidApplier returns at all, throw null raises a NullPointerException, so
            // execution never continues to emit nodes without an applier.
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On the first composition at this spot a new LayoutNode is built from the
            // constructor; on recomposition the existing node is reused and only the setters run,
            // updating its properties.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeNode.NodeAppliers.MeasurePolicySetter setMeasurePolicy = ComposeNode.NodeAppliers.SetMeasurePolicy;
            // ComposerSetter.set updates one property of the current node and init runs the
            // initializer between key hash and modifier; the later nodes repeat this order, with
            // NodeUpdates.setKeyHash covering the key hash and initializer steps together.
            ComposerSetter.set(setMeasurePolicy, measurePolicyBoxMeasure, composer);
            ComposeNode.NodeAppliers.LocalMapSetter setLocalMap = ComposeNode.NodeAppliers.SetLocalMap;
            ComposerSetter.set(setLocalMap, local, composer);
            Integer keyHash = iHashCode;
            ComposeNode.NodeAppliers.KeyHashSetter setKeyHash = ComposeNode.NodeAppliers.SetKeyHash;
            ComposerSetter.set(setKeyHash, keyHash, composer);
            ComposeNode.NodeAppliers.InitializerBlock initializer = ComposeNode.NodeAppliers.Initializer;
            ComposerSetter.init(composer, initializer);
            ComposeNode.NodeAppliers.ModifierSetter setModifier = ComposeNode.NodeAppliers.SetModifier;
            ComposerSetter.set(setModifier, modifierResolve, composer);

            // Sheet column with rounded background
            Modifier.ModifierCompanion modifierCompanion = Modifier.ModifierCompanion.Default;
            // Column fills the full width, draws the palette surface color on a 24 dp rounded
            // shape, then applies 16 dp padding on both axes; because padding comes after the
            // background, the color also covers the padded margin.
            Modifier modifierFillFraction = SizeModifiers.fillFraction(modifierCompanion, 1.0f);
            long j4 = ThemeLocals.getLocalPalette(composer).surface;
            float f = 24;
            Modifier modifierBackground = BackgroundHelper.background(modifierFillFraction, j4, RoundedCornerShapes.roundedShape(f));
            float f2 = 16;
            Modifier modifierPadded = PaddingModifiers.paddingHV(modifierBackground, f2, f2);
            // Children stack from the top and are centered horizontally inside the column.
            ColumnMeasurePolicy columnMeasurePolicy = RowColumnDefaults.columnMeasure(Arrangements.top, Alignment.AlignmentCompanion.centerHorizontally, composer, 48);
            int iHashCode2 = Long.hashCode(composer.currentHash());
            CompositionLocalMap local2 = composer.currentLocalMap();
            Modifier modifierResolve2 = ModifierUtils.resolve(modifierPadded, composer);
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(setMeasurePolicy, columnMeasurePolicy, composer);
            ComposerSetter.set(setLocalMap, local2, composer);
            NodeUpdates.setKeyHash(iHashCode2, composer, setKeyHash, composer, initializer);
            ComposerSetter.set(setModifier, modifierResolve2, composer);

            // Header row: title and close icon
            Modifier modifierFillFraction2 = SizeModifiers.fillFraction(modifierCompanion, 1.0f);
            // Header is a full-width box with top-start default alignment; the close icon
            // overrides this through BoxScopeInstance.align to sit at the center end, overlapping
            // the title's area.
            Alignment2 topStart = Alignment.AlignmentCompanion.topStart;
            MeasurePolicy measurePolicyBoxMeasure2 = BoxDefaults.boxMeasure(topStart, false);
            int iHashCode3 = Long.hashCode(composer.currentHash());
            CompositionLocalMap local3 = composer.currentLocalMap();
            Modifier modifierResolve3 = ModifierUtils.resolve(modifierFillFraction2, composer);
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(setMeasurePolicy, measurePolicyBoxMeasure2, composer);
            ComposerSetter.set(setLocalMap, local3, composer);
            NodeUpdates.setKeyHash(iHashCode3, composer, setKeyHash, composer, initializer);
            ComposerSetter.set(setModifier, modifierResolve3, composer);
            // Title text comes from a string resource and is drawn with the heading style and
            // primary text color across the full header width.
            String string = StringResources.getString(mint.dating.R.string.fragment_status_comment_list_empty, composer);
            TextStyle textStyle = ThemeLocals.getLocalTypography(composer).heading;
            long j10 = ThemeLocals.getLocalPalette(composer).textPrimary;
            TextComposable.text(string, PaddingModifiers.paddingOf(32, 0.0f, 2, SizeModifiers.fillFraction(modifierCompanion, 1.0f)), j10, 0L, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65016);
            IconPainter iconPainterCreate = IconFactory.create(mint.dating.R.drawable.icn_24_close, 6, composer);
            long j11 = ThemeLocals.getLocalPalette(composer).iconTint;
            Alignment2 centerEnd = Alignment.AlignmentCompanion.centerEnd;
            // Close icon is 24 dp high, the same f value used for the sheet's corner radius, and
            // clicking it invokes the onSend callback.
            Icon2.draw(iconPainterCreate, null, ClickableModifiers.clickable(SizeModifiers.height(BoxScopeInstance.INSTANCE.align(modifierCompanion, centerEnd), f), this.onSend), j11, composer, 56, 0);
            // Closes the header box, so the spacer and input box that follow are children of the
            // column.
            composer.endNode();
            Spacers.spacer(SizeModifiers.width(modifierCompanion, f2), composer);
            // LayoutWeight needs a positive weight; the weight here is the literal 1.0, so the
            // require branch is not reached.
            if (!(1.0f > 0.0d)) {
                Preconditions.require("invalid weight; must be greater than zero");
            }

            // Bordered input box
            Modifier modifierWeighted = SizeModifiers.fillFraction(new LayoutWeight(1.0f, false), 1.0f);
            long j12 = ThemeLocals.getLocalPalette(composer).surface;
            float f3 = 12;
            Modifier modifierPaddingAll = PaddingModifiers.paddingAll(BorderModifiers.border(BackgroundHelper.background(modifierWeighted, j12, RoundedCornerShapes.roundedShape(f3)), 1, ThemeLocals.getLocalPalette(composer).border, RoundedCornerShapes.roundedShape(f3)), f3);
            MeasurePolicy measurePolicyBoxMeasure3 = BoxDefaults.boxMeasure(topStart, false);
            int iHashCode4 = Long.hashCode(composer.currentHash());
            CompositionLocalMap local4 = composer.currentLocalMap();
            Modifier modifierResolve4 = ModifierUtils.resolve(modifierPaddingAll, composer);
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(setMeasurePolicy, measurePolicyBoxMeasure3, composer);
            ComposerSetter.set(setLocalMap, local4, composer);
            NodeUpdates.setKeyHash(iHashCode4, composer, setKeyHash, composer, initializer);
            ComposerSetter.set(setModifier, modifierResolve4, composer);
            MutableState mutableState = this.textState;
            String str = (String) mutableState.getValue();
            // Body style recolored with the primary text color; the other copy arguments are
            // passed as defaults.
            TextStyle textStyleCopy = TextStyle.copy(ThemeLocals.getLocalTypography(composer).body, ThemeLocals.getLocalPalette(composer).textPrimary, 0L, null, null, null, 0L, 0, 0L, null, null, 16777214);
            // Cursor is drawn with a solid brush in the palette's accent color.
            SolidColor cursorBrush = new SolidColor(ThemeLocals.getLocalPalette(composer).accent);
            KeyboardOptions keyboardOptions = new KeyboardOptions(3, 0, 0, 126);
            // Field fills the width, scrolls vertically with the ScrollState kept in padding, and
            // is attached to the focus requester kept in scope.
            Modifier modifierFocus = FocusModifiers.focusRequester(ScrollModifiers.verticalScroll(SizeModifiers.fillFraction(modifierCompanion, 1.0f), this.padding, false, 14), this.scope);
            // Binding that writes edits into textState is remembered: it is created only while the
            // slot holds the empty marker, on first composition, and reused afterwards, so the
            // field keeps one callback instance across recompositions.
            Object objRememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (objRememberedValue == empty) {
                objRememberedValue = new TextBindingFunction(1, mutableState);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            // Decoration lambda is built from textState under a fixed key so Compose can match it
            // across recompositions.
            ComposableLambda composableLambdaComposable = ComposableLambdas.composable(-439803203, composer, new ColorTheme(mutableState));
            State textValue = mutableState;
            // Field reads its text from textState and writes through the remembered binding,
            // making textState the single source for the field, the counter and the save button.
            BasicFieldRenderer.render(str, function1, modifierFocus, false, false, textStyleCopy, keyboardOptions, null, false, 0, 5, null, null, null, cursorBrush, composableLambdaComposable, composer, 1572912, 196614, 15256);
            // Closes the bordered input box; the counter and button below go back into the column.
            composer.endNode();

            // Length counter and save button
            String str2 = ((String) textValue.getValue()).length() + "/500";
            TextStyle textStyle2 = ThemeLocals.getLocalTypography(composer).caption;
            long j13 = ThemeLocals.getLocalPalette(composer).textSecondary;
            TextComposable.text(str2, PaddingModifiers.paddingFrom(SizeModifiers.fillFraction(modifierCompanion, 1.0f), 0.0f, 4, 0.0f, 0.0f, 13), j13, 0L, null, 0L, null, new TextAlign(6), 0L, 0, false, 0, 0, null, textStyle2, composer, 48, 0, 65016);
            Spacers.spacer(SizeModifiers.width(modifierCompanion, f2), composer);
            // Save is enabled only when StringUtils2.isBlank returns false for the current text.
            boolean z = !StringUtils2.isBlank((String) textValue.getValue());
            Function1 function12 = this.onTextChange;
            // Save click handler captures onTextChange and textState; it is rebuilt when the
            // onTextChange reference changes or on first composition, otherwise the remembered
            // instance is reused.
            boolean zChanged = composer.hasChanged(function12);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged || objRememberedValue2 == empty) {
                objRememberedValue2 = new ClickHandlerLambda(function12, textValue, 1);
                composer.updateRememberedValue(objRememberedValue2);
            }
            StatusComposables.SaveButton(0, null, (Function0) objRememberedValue2, composer, z);
            // Two endNode calls close the column and then the outer box, the two nodes still open
            // at this point.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
