/*
 * Draws the body of one onboarding step inside the crossfade. Given a page index, it emits a
 * column node and composes the fragment's FirstPage, SecondPage or ThirdPage for 0, 1 or 2, and
 * nothing for any other index. It follows the restartable composable pattern and adds a changed
 * bit for page to the dirty flags, so the column is skipped when the page is the same as before.
 */
package app.calls;

import app.layout.Arrangement;
import app.layout.ColumnMeasurePolicy;
import app.layout.RowColumnDefaults;

import converter.ComposeIllegalState;

import functions.Function3;

import kotlin.Unit;

import node.ComposeNode;
import node.LayoutNode;

import reflect.KProperty;

import ru.dalmenix.search2.activities.calls.CallsPagerFragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerSetter;
import runtime.CompositionContext;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierUtils;

public final class TabBodyContent implements Function3 {
    public final CallsPagerFragment fragment;

    public TabBodyContent(CallsPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p2, Object composer, Object p4) {
        int page = (Integer)p2;
        Composer $composer = (Composer)composer;
        int $dirty2 = (Integer)p4;
        KProperty<Object>[] properties = CallsPagerFragment.delegatedProperties;
        // When bits 1–2 are both clear, the caller gave no information about page, so the composer
        // is asked whether it changed: 4 marks it changed and 2 unchanged. Example: dirty 0 with a
        // new page becomes 4.
        if (($dirty2 & 6) == 0) {
            $dirty2 |= $composer.changed(page) ? 4 : 2;
        }
        // Mask 19 covers bit 0, the page bits and bit 4. The body is skipped only when the masked
        // value is exactly 18, which means page unchanged (2) plus bit 4 set (16).
        if ($composer.shouldExecute(($dirty2 & 19) != 18, $dirty2 & 1)) {
            ColumnMeasurePolicy columnMeasurePolicy = RowColumnDefaults.columnMeasurePolicy(Arrangement.TOP, Alignment.Companion.START, $composer, 0);
            int currentCompositeKeyHash = Long.hashCode($composer.getCompoundKeyHash());
            CompositionContext localCompositionContext2 = $composer.getCompositionContext();
            Modifier $this$foldIn$iv$iv10 = ModifierUtils.materialize(Modifier.Companion.INSTANCE, $composer);
            ComposeNode.COMPANION.getClass();
            LayoutNode.Factory factory = ComposeNode.Companion.CONSTRUCTOR;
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
            ComposerSetter.set(ComposeNode.Companion.SET_MEASURE_POLICY, columnMeasurePolicy, $composer);
            ComposerSetter.set(ComposeNode.Companion.SET_COMPOSITION_CONTEXT, localCompositionContext2, $composer);
            Integer keyHash = currentCompositeKeyHash;
            ComposerSetter.set(ComposeNode.Companion.SET_KEY_HASH, keyHash, $composer);
            ComposerSetter.init($composer, ComposeNode.Companion.INIT);
            ComposerSetter.set(ComposeNode.Companion.SET_MODIFIER, $this$foldIn$iv$iv10, $composer);
            // Each page sits in its own replace group with a distinct key. Switching the index
            // replaces the group's content instead of reusing the slots of the previous page.
            switch (page) {
                case 0:
                    $composer.startReplaceGroup(-1920474374);
                    this.fragment.FirstPage(6, $composer);
                    $composer.endReplaceGroup();
                    break;
                case 1:
                    $composer.startReplaceGroup(-1920472870);
                    this.fragment.SecondPage(6, $composer);
                    $composer.endReplaceGroup();
                    break;
                case 2:
                    $composer.startReplaceGroup(-1920471366);
                    this.fragment.ThirdPage(6, $composer);
                    $composer.endReplaceGroup();
                    break;
                // An index outside 0–2 still opens and closes an empty group, so start and end
                // calls stay paired.
                default:
                    $composer.startReplaceGroup(587038037);
                    $composer.endReplaceGroup();
            }
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
