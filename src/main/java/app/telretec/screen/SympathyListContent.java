/*
 * Composes a full-width country picker field: an outer box node holding a clipped, bordered
 * Surface whose content is a row made of a column (label above the selected country title) and a
 * chevron icon. The expanded flag is passed to the clickable modifier and also picks the colour of
 * the value text. The title comes from a linear scan of countryOptions for the id equal to
 * selectedCountryOptionId. Each layout node follows the same sequence: start a reusable node,
 * create or reuse it, set measure policy, locals, key hash and modifier, then later end it.
 */
package app.telretec.screen;

import app.layout.AlignmentHelper;
import app.layout.Arrangement;
import app.layout.BoxDefaults;
import app.layout.ColumnMeasurePolicy;
import app.layout.LayoutWeight;
import app.layout.PaddingModifiers;
import app.layout.RowColumnDefaults;
import app.layout.RowMeasurePolicy;
import app.layout.SizeModifiers;
import app.search.ui.ComposableLambdas;
import app.sheet.Icon2;
import app.sheet.Surface;
import app.sheet.TextComposable;
import app.fenbefen.model.CountryOptionUi;
import app.fenbefen.model.ServiceTelreTecState;
import app.theme.AppThemes;
import app.theme.CustomShapes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;
import app.ui.ClickableHelper;
import app.ui.ColorHelper;
import app.ui.resources.IconFactory;
import checks.Requirements;
import composition.NodeUpdates;
import converter.ComposeIllegalState;
import draw.ShapeClip;
import graphics.IconPainter;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lambda.Function2;
import measure.MeasurePolicy;
import mint.dating.R;
import node.ComposeNode;
import node.UiNode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ComposerSetter;
import strings.StringResources;
import ui.Alignment;
import ui.Modifier2;
import ui.ModifierUtils;

public final class SympathyListContent implements Function2 {
    /**
     * Passed to clickable, and chooses the value text colour: textPrimary when true, textDisabled
     * when false.
     */
    public final boolean expanded;
    /**
     * Given to clickable as the callback for taps on the field.
     */
    public final Function0 onAction;
    public final ServiceTelreTecState sympathyState;

    public SympathyListContent(boolean expanded, Function0 function0, ServiceTelreTecState serviceTelreTecState) {
        this.expanded = expanded;
        this.onAction = function0;
        this.sympathyState = serviceTelreTecState;
    }

    @Override // lambda.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // The whole body is emitted only when shouldExecute allows it; otherwise the group is
        // skipped and the earlier nodes stay.
        if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
            // Контейнер на всю ширину
            Modifier2 fillWidth = SizeModifiers.fillMaxWidth(Modifier2.ModifierCompanion.INSTANCE, 1.0f);
            Alignment alignment = Alignment.AlignmentCompanion.TOP_START;
            MeasurePolicy boxPolicy = BoxDefaults.boxMeasurePolicy(alignment, false);
            // The key hash and local map are read before the node starts so they describe this
            // position in the composition and can be set on the node below.
            int keyHash = Long.hashCode(composer.currentCompoundKeyHash());
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier2 materialized = ModifierUtils.materialize(fillWidth, composer);
            UiNode.Constructor constructor = ComposeNode.NodeAppliers.CONSTRUCTOR;
            // No node is built without an applier: the composition ends in an exception here,
            // since even if the helper returned, throw null raises a NullPointerException.
            if (composer.getApplier() == null) {
                ComposeIllegalState.throwIllegalState();
                throw null;
            }
            // startReusableNode must come before createNode or useNode, and each is matched by an
            // endNode: this box by the one after Surface.show, the row and column by the two
            // inside the content lambda.
            composer.startReusableNode();
            // While inserting, a new node is made from the constructor; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(ComposeNode.NodeAppliers.SET_MEASURE_POLICY, boxPolicy, composer);
            ComposerSetter.set(ComposeNode.NodeAppliers.SET_COMPOSITION_LOCALS, localMap, composer);
            ComposerSetter.set(ComposeNode.NodeAppliers.SET_COMPOSITE_KEY_HASH, Integer.valueOf(keyHash), composer);
            ComposerSetter.apply(composer, ComposeNode.NodeAppliers.APPLY_NODE);
            ComposerSetter.set(ComposeNode.NodeAppliers.SET_MODIFIER, materialized, composer);
            // The surface modifier is built in this order: full width, symmetric padding 16 and
            // 12, clip to the theme's cornerInput shape, then clickable.
            Modifier2 padded = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(Modifier2.ModifierCompanion.INSTANCE, 1.0f), 16, 12);
            Modifier2 clipped = ShapeClip.clip(padded, ((CustomShapes) composer.consume(AppThemes.localShapes)).cornerInput);
            boolean isExpanded = this.expanded;
            // isExpanded goes in as clickable's boolean next to onAction as the callback; the two
            // nulls and 14 are passed as is.
            Modifier2 clickable = ClickableHelper.clickable(clipped, isExpanded, null, null, this.onAction, 14);
            // Background and border both come from the theme colours local; the border uses
            // inputBorder with width 1.
            long background = ((ThemeColors) composer.consume(AppThemes.shapeSmall)).inputBackground;
            // Поле выбора страны с рамкой
            Surface.show(clickable, ((CustomShapes) composer.consume(AppThemes.localShapes)).cornerInput, background, 0L, ColorHelper.borderStroke(((ThemeColors) composer.consume(AppThemes.shapeSmall)).inputBorder, 1), 0, ComposableLambdas.rememberLambda(1696430304, composer, new Function2() {
                @Override // lambda.Function2
                public final Object invoke(Object obj3, Object obj4) {
                    Composer composer2 = (Composer) obj3;
                    int changed2 = ((Integer) obj4).intValue();
                    // The content runs with its own composer argument and changed flags, under the
                    // same skip test as the outer body.
                    if (composer2.shouldExecute((changed2 & 3) != 2, 1 & changed2)) {
                        // Строка: колонка с подписью и значением, справа иконка
                        Modifier2 rowWidth = SizeModifiers.fillMaxWidth(Modifier2.ModifierCompanion.INSTANCE, 1.0f);
                        int horizontalPadding = 20;
                        // The row gets 20 on the first and third sides and 12 on the second and
                        // fourth.
                        Modifier2 rowPadded = PaddingModifiers.padding(rowWidth, horizontalPadding, 12, horizontalPadding, 12);
                        // Children start at the leading edge and are centred vertically, so the
                        // label column and the chevron share one centre line.
                        RowMeasurePolicy rowPolicy = AlignmentHelper.rowMeasurePolicy(Arrangement.START, Alignment.AlignmentCompanion.CENTER_VERTICALLY, composer2, 48);
                        int rowKeyHash = Long.hashCode(composer2.currentCompoundKeyHash());
                        CompositionLocalMap rowLocalMap = composer2.currentCompositionLocalMap();
                        Modifier2 rowMaterialized = ModifierUtils.materialize(rowPadded, composer2);
                        UiNode.Constructor rowConstructor = ComposeNode.NodeAppliers.CONSTRUCTOR;
                        if (composer2.getApplier() == null) {
                            ComposeIllegalState.throwIllegalState();
                            throw null;
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(rowConstructor);
                        } else {
                            composer2.useNode();
                        }
                        ComposerSetter.set(ComposeNode.NodeAppliers.SET_MEASURE_POLICY, rowPolicy, composer2);
                        ComposerSetter.set(ComposeNode.NodeAppliers.SET_COMPOSITION_LOCALS, rowLocalMap, composer2);
                        ComposerSetter.set(ComposeNode.NodeAppliers.SET_COMPOSITE_KEY_HASH, Integer.valueOf(rowKeyHash), composer2);
                        ComposerSetter.apply(composer2, ComposeNode.NodeAppliers.APPLY_NODE);
                        ComposerSetter.set(ComposeNode.NodeAppliers.SET_MODIFIER, rowMaterialized, composer2);
                        // Проверка веса колонки (вес здесь всегда положителен)
                        if (!(1.0f > 0.0)) {
                            Requirements.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        // Weight 1 with fill true lets the column take the row's remaining width,
                        // leaving the chevron at its fixed 24 size.
                        LayoutWeight weight = new LayoutWeight(1.0f, true);
                        ColumnMeasurePolicy columnPolicy = RowColumnDefaults.columnMeasurePolicy(Arrangement.TOP, Alignment.AlignmentCompanion.START, composer2, 0);
                        int columnKeyHash = Long.hashCode(composer2.currentCompoundKeyHash());
                        CompositionLocalMap columnLocalMap = composer2.currentCompositionLocalMap();
                        // The column's modifier is only the weight, materialized with this
                        // composer.
                        Modifier2 columnMaterialized = ModifierUtils.materialize(weight, composer2);
                        UiNode.Constructor columnConstructor = ComposeNode.NodeAppliers.CONSTRUCTOR;
                        if (composer2.getApplier() == null) {
                            ComposeIllegalState.throwIllegalState();
                            throw null;
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(columnConstructor);
                        } else {
                            composer2.useNode();
                        }
                        ComposerSetter.set(ComposeNode.NodeAppliers.SET_MEASURE_POLICY, columnPolicy, composer2);
                        ComposerSetter.set(ComposeNode.NodeAppliers.SET_COMPOSITION_LOCALS, columnLocalMap, composer2);
                        // Unlike the two nodes above, the key hash goes through
                        // NodeUpdates.setCompositeKeyHash, which also receives APPLY_NODE;
                        // APPLY_NODE is not applied separately for the column.
                        NodeUpdates.setCompositeKeyHash(columnKeyHash, composer2, ComposeNode.NodeAppliers.SET_COMPOSITE_KEY_HASH, composer2, ComposeNode.NodeAppliers.APPLY_NODE);
                        ComposerSetter.set(ComposeNode.NodeAppliers.SET_MODIFIER, columnMaterialized, composer2);
                        // Label in textSecondary with text13 typography; the zeros and 65530 go to
                        // text unchanged.
                        TextComposable.text(StringResources.stringResource(R.string.service_fast_fenbefen_country_label, composer2), null, ((ThemeColors) composer2.consume(AppThemes.shapeSmall)).textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((CustomTypography) composer2.consume(AppThemes.shapeMedium)).text13, composer2, 0, 0, 65530);
                        // Поиск выбранной страны по id
                        ServiceTelreTecState serviceTelreTecState = SympathyListContent.this.sympathyState;
                        // Linear scan that stops at the first option whose id equals
                        // selectedCountryOptionId; obj3 serves as the loop variable and ends null
                        // when nothing matches.
                        Iterator it = ((Iterable) serviceTelreTecState.countryOptions).iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                obj3 = null;
                                break;
                            }
                            obj3 = it.next();
                            if (((CountryOptionUi) obj3).id == serviceTelreTecState.selectedCountryOptionId) {
                                break;
                            }
                        }
                        CountryOptionUi countryOptionUi = (CountryOptionUi) obj3;
                        String str = countryOptionUi == null ? null : countryOptionUi.title;
                        // No match, an empty list or a null title all end as an empty string, so
                        // text never gets null.
                        if (str == null) {
                            str = "";
                        }
                        long valueColor;
                        // Each branch sits in its own replace group with a distinct key, so
                        // toggling expanded swaps groups instead of reusing the other branch's
                        // slots.
                        if (SympathyListContent.this.expanded) {
                            composer2.startReplaceGroup(1796947756);
                            valueColor = ((ThemeColors) composer2.consume(AppThemes.shapeSmall)).textPrimary;
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1797045003);
                            valueColor = ((ThemeColors) composer2.consume(AppThemes.shapeSmall)).textDisabled;
                            composer2.endReplaceGroup();
                        }
                        // Value text uses text18 typography and the colour picked above.
                        TextComposable.text(str, null, valueColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((CustomTypography) composer2.consume(AppThemes.shapeMedium)).text18, composer2, 0, 0, 65530);
                        // Closes the column, so the chevron below becomes the row's second child.
                        composer2.endNode();
                        IconPainter chevron = IconFactory.painterResource(R.drawable.icn_24_chevron_down, 0, composer2);
                        long tint = ((ThemeColors) composer2.consume(AppThemes.shapeSmall)).iconTint;
                        Modifier2 iconSize = SizeModifiers.size(Modifier2.ModifierCompanion.INSTANCE, 24);
                        // Chevron drawn at size 24 with iconTint and a null description; 440 and 0
                        // are passed unchanged.
                        Icon2.icon(chevron, null, iconSize, tint, composer2, 440, 0);
                        // Closes the row node.
                        composer2.endNode();
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            }), composer, 1769472, 8);
            // Closes the outer box node opened before the surface.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
