/*
 * Emits one of two node layouts, chosen by the active argument. When active, an outer node holds a
 * nested node with an optional label group. The nested node then holds either a third node with
 * the value, the s2_2 output and innerTextField, or innerTextField alone. When inactive, a single
 * node holds the placeholder string, and innerTextField joins it only when the field text is
 * empty. Every startReplaceGroup is matched by an endReplaceGroup and every node by an endNode, so
 * the runtime can match groups across recompositions.
 */
package app.country.picker;

import app.util.s2_2;

import f3.z0_2;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;

import app.sheet.nd_2;

import kotlin.Unit;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

// Text field decoration: label, value and field when active, otherwise the placeholder.
public final class ProfileHeaderComposable implements en.o_2 {
    /**
     * Used to build the outer node's modifier in both layouts.
     */
    public final float horizontalPadding;
    /**
     * Decides whether the label group emits anything; both outcomes still open a group.
     */
    public final boolean showLabel;
    public final String label;
    /**
     * Picks between a third node that holds the value and innerTextField, and innerTextField
     * alone.
     */
    public final boolean showValue;
    /**
     * Invoked at most once per call, always with the composer and changed value 0.
     */
    public final kotlin.jvm.functions.Function2 innerTextField;
    public final String value;
    /**
     * Passed as it is, with no null fallback, unlike label and value.
     */
    public final String placeholder;
    /**
     * Only the length of fieldValue.a.c is read, and only in the inactive layout.
     */
    public final x3.i0_2 fieldValue;

    public ProfileHeaderComposable(float horizontalPadding, boolean showLabel, String label, boolean showValue, kotlin.jvm.functions.Function2 innerTextField, String value, String placeholder, x3.i0_2 fieldValue) {
        this.horizontalPadding = horizontalPadding;
        this.showLabel = showLabel;
        this.label = label;
        this.showValue = showValue;
        this.innerTextField = innerTextField;
        this.value = value;
        this.placeholder = placeholder;
        this.fieldValue = fieldValue;
    }

    @Override
    public final Object invoke(Object activeArg, Object composerArg, Object changedArg) {
        boolean active = (Boolean) activeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        // The changed value passed every time innerTextField is invoked.
        Integer zero = 0;
        // Bits 1 and 2 of changed are filled from active only when the caller set neither. The
        // result is 4 when composer.changed(active) is true, otherwise 2.
        if ((changed & 6) == 0) {
            changed |= composer.changed(active) ? 4 : 2;
        }
        // The body runs unless the masked bits equal 18, meaning active reported unchanged (2),
        // bit 16 set and bit 0 clear; the composer makes the final call from bit 0. For example,
        // changed 18 can skip, while 20 or 19 cannot.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            androidx.compose.ui.Modifier.a_2 modifier = androidx.compose.ui.Modifier.Companion;
            float padding = horizontalPadding;
            kotlin.jvm.functions.Function2 content = innerTextField;
            // Shared by the outer node policy in both layouts.
            g2.d_2 alignment = g2.b_2.a_2.d;
            if (active) {
                composer.startReplaceGroup(-1258424728);
                // The same modifier chain as in the inactive layout, so switching layouts keeps
                // the outer node's modifier.
                androidx.compose.ui.Modifier boxModifier = i3_2.f(padding, 0.0F, 2, i3_2.d(modifier, 1.0F));
                z0_2 boxPolicy = i0.n_2.d(alignment, false);
                // Long.hashCode folds the key to an int; for example 0x100000002 becomes 1 ^ 2 =
                // 3.
                int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier boxMaterialized = g2.g_2.c(boxModifier, composer);
                h3.g_2.B1.getClass();
                e0_2$a nodeConstructor = h3.g_2.a_2.b_5;
                // A node can be emitted only with an applier; without one, this call throws.
                if (composer.getApplier() == null) {
                    hp.e0_2.d();
                    throw null;
                }
                composer.startReusableNode();
                // On first composition a node is created; on recomposition the existing one is
                // reused.
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
                // The setters are applied in the same order for every node: setMeasurePolicy,
                // setLocals, setKeyHash, applyReuse, setModifier.
                x4_2.b(setMeasurePolicy, boxPolicy, composer);
                g_2$a_2$e setLocals = h3.g_2.a_2.e_4;
                x4_2.b(setLocals, boxLocals, composer);
                Integer boxKeyHashValue = boxKeyHash;
                g_2$a_2$b setKeyHash = h3.g_2.a_2.g;
                x4_2.b(setKeyHash, boxKeyHashValue, composer);
                g_2$a_2$a applyReuse = h3.g_2.a_2.h;
                x4_2.a(composer, applyReuse);
                g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
                x4_2.b(setModifier, boxMaterialized, composer);
                androidx.compose.ui.Modifier columnModifier = i3_2.d(modifier, 1.0F);
                // Receives a constant 0 as its flags, with the alignment constant g2.b_2.a_2.m.
                i0.c0_2 columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
                int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier columnMaterialized = g2.g_2.c(columnModifier, composer);
                if (composer.getApplier() == null) {
                    hp.e0_2.d();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                x4_2.b(setMeasurePolicy, columnPolicy, composer);
                x4_2.b(setLocals, columnLocals, composer);
                // Replaces the separate key-hash and applyReuse steps used for the outer node,
                // using the same two handlers.
                d0.p_2.a(columnKeyHash, composer, setKeyHash, composer, applyReuse);
                x4_2.b(setModifier, columnMaterialized, composer);
                boolean labelShown = showLabel;
                // Fallback for a null value below.
                String empty = "";
                if (labelShown) {
                    composer.startReplaceGroup(-263577162);
                    String labelValue = label;
                    String labelText = labelValue == null ? "" : labelValue;
                    // The label gets e4.v_2.i(16), where the value and the placeholder get
                    // e4.v_2.i(24).
                    long labelSize = e4.v_2.i(16);
                    nd_2.b(labelText, null, n3.a_2.a(mint.dating.R.color.tabor_base_secondary_text_color, composer), labelSize, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                } else {
                    composer.startReplaceGroup(-271169806);
                }
                // Closes whichever label group opened above; both paths open exactly one group, so
                // a single end is enough.
                composer.endReplaceGroup();
                if (showValue) {
                    composer.startReplaceGroup(-263231543);
                    d3_2 rowPolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier rowMaterialized = g2.g_2.c(modifier, composer);
                    if (composer.getApplier() == null) {
                        hp.e0_2.d();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    x4_2.b(setMeasurePolicy, rowPolicy, composer);
                    x4_2.b(setLocals, rowLocals, composer);
                    d0.p_2.a(rowKeyHash, composer, setKeyHash, composer, applyReuse);
                    x4_2.b(setModifier, rowMaterialized, composer);
                    String valueText = value;
                    // For example, a null value shows "".
                    String shownValue = valueText != null ? valueText : empty;
                    long valueSize = e4.v_2.i(24);
                    nd_2.b(shownValue, null, n3.a_2.a(mint.dating.R.color.tabor_base_primary_text_color, composer), valueSize, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    // Emitted between the value and innerTextField, inside the third node.
                    s2_2.a(i3_2.n(modifier, 4), composer);
                    content.invoke(composer, zero);
                    // Closes the third node before its group ends. The two endNode calls after the
                    // if/else then close the nested and outer nodes, in reverse order of opening.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    // A distinct key keeps this layout apart from the third-node layout when
                    // showValue changes.
                    composer.startReplaceGroup(-262660926);
                    content.invoke(composer, zero);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                composer.endNode();
                // Closes the active group that was opened with key -1258424728.
                composer.endReplaceGroup();
            } else {
                // A different group key from the active layout, so toggling active swaps the whole
                // subtree.
                composer.startReplaceGroup(-1256921445);
                androidx.compose.ui.Modifier boxModifier = i3_2.f(padding, 0.0F, 2, i3_2.d(modifier, 1.0F));
                z0_2 boxPolicy = i0.n_2.d(alignment, false);
                int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier boxMaterialized = g2.g_2.c(boxModifier, composer);
                h3.g_2.B1.getClass();
                e0_2$a nodeConstructor = h3.g_2.a_2.b_5;
                if (composer.getApplier() == null) {
                    hp.e0_2.d();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                x4_2.b(h3.g_2.a_2.f_4, boxPolicy, composer);
                x4_2.b(h3.g_2.a_2.e_4, boxLocals, composer);
                Integer boxKeyHashValue = boxKeyHash;
                x4_2.b(h3.g_2.a_2.g, boxKeyHashValue, composer);
                x4_2.a(composer, h3.g_2.a_2.h);
                x4_2.b(h3.g_2.a_2.d_4, boxMaterialized, composer);
                // The placeholder is passed to nd_2.b on every inactive call, whether or not text
                // is present.
                long placeholderSize = e4.v_2.i(24);
                long hintColor = n3.a_2.a(mint.dating.R.color.tabor_base_hint_text_color, composer);
                nd_2.b(placeholder, null, hintColor, placeholderSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                // innerTextField joins the placeholder only when the text is empty; otherwise an
                // empty group with another key keeps the group structure balanced.
                if (this.fieldValue.a.c.length() == 0) {
                    composer.startReplaceGroup(-1079727529);
                    content.invoke(composer, zero);
                } else {
                    composer.startReplaceGroup(-1088924609);
                }
                composer.endReplaceGroup();
                // Closes the single node of the inactive layout.
                composer.endNode();
                composer.endReplaceGroup();
            }
        } else {
            // When the body is skipped, the runtime keeps the previous output for this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
