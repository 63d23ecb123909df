/*
 * Composes a pager screen: a column holding a HorizontalPager of VipPageContent pages and a row of
 * indicator dots. Three launched effects coordinate the paging. The page index, page flag, target
 * index and target flag are passed to every effect, and the page flag also goes to the page
 * content. PagerStartEffect runs only while the pager's interaction value is false.
 * PagerScrollEffect restarts whenever that interaction value changes, and PagerStateEffect
 * restarts whenever the target flag changes.
 */
package app.vip2;

import java.util.List;

import applier.ApplierChecks;

import app.search.ui.ComposableLambdas;

import draw.ClipModifiers;

import foundation.BackgroundKt;

import kotlin.jvm.functions.Function2;

import graphics.Colors;
import graphics.Shapes;

import interaction.InteractionStates;

import kotlin.Unit;

import app.layout.Arrangement;
import layout.BoxKt;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.PaddingKt;
import layout.RowKt;
import app.layout.RowMeasurePolicy;
import layout.SizeKt;

import nodeupdate.NodeUpdates;

import pager.DefaultPagerState;
import pager.PagerKt;
import pager.PagerState;

import resources.ColorResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Effects;
import androidx.compose.runtime.MutableIntState;
import runtime.MutableState;
import runtime.NodeUpdater;

import shape.RoundedCornerShapes;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierMaterializer;

import uinode.ApplyOnNode;
import uinode.ComposeUiNode;
import uinode.LayoutNodeFactory;
import uinode.SetCompositeKeyHash;
import uinode.SetCompositionLocals;
import uinode.SetMeasurePolicy;
import uinode.SetModifier;

public final class VipScreenContent implements Function2 {
   public final PagerState pagerState;
   public final MutableIntState pageIndexState;
   public final MutableState pageFlagState;
   public final MutableIntState targetIndexState;
   public final MutableState targetFlagState;
   public final List pages;

   public VipScreenContent(DefaultPagerState pagerState, MutableIntState pageIndexState, MutableState pageFlagState, MutableIntState targetIndexState, MutableState targetFlagState, List pages) {
      this.pagerState = pagerState;
      this.pageIndexState = pageIndexState;
      this.pageFlagState = pageFlagState;
      this.targetIndexState = targetIndexState;
      this.targetFlagState = targetFlagState;
      this.pages = pages;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         PagerState pagerState = this.pagerState;
         // collectAsState reads the pager's interaction source as a Boolean. Reading it here makes
         // this lambda recompose when the value flips.
         boolean interacting = (Boolean)InteractionStates.collectAsState(pagerState.interactionSource, composer).getValue();
         MutableIntState pageIndex = this.pageIndexState;
         MutableState pageFlag = this.pageFlagState;
         MutableIntState targetIndex = this.targetIndexState;
         MutableState targetFlag = this.targetFlagState;
         Object empty = Composer.Companion.EMPTY;
         // The two branches open replace groups with different keys. When interacting turns true,
         // the start effect's group is removed and its coroutine cancelled; when it turns false
         // again, the effect is launched anew.
         if(!interacting) {
            composer.startReplaceGroup(1698499091);
            // Because the effect is keyed on Unit, recomposition does not restart it while the
            // group stays. Only leaving and re-entering the group relaunches it.
            Unit key = Unit.INSTANCE;
            boolean pagerChanged = composer.changed(pagerState);
            Object startEffect = composer.rememberedValue();
            // The effect object is rebuilt when the pager state instance changes. It captures the
            // four shared states as given.
            if(pagerChanged || startEffect == empty) {
               startEffect = new PagerStartEffect(null, pagerState, pageIndex, targetIndex, pageFlag, targetFlag);
               composer.updateRememberedValue(startEffect);
            }

            Effects.launchedEffect((Function2)startEffect, key, composer);
         } else {
            // The interacting branch emits an empty group, so the single endReplaceGroup below
            // stays balanced.
            composer.startReplaceGroup(1694736280);
         }

         composer.endReplaceGroup();
         ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.Companion.START, composer, 0);
         int columnKeyHash = Long.hashCode(composer.getCurrentCompositeKeyHashCode());
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier.Companion modifier = Modifier.Companion.INSTANCE;
         Modifier columnModifier = ModifierMaterializer.materialize(modifier, composer);
         LayoutNodeFactory constructor = ComposeUiNode.Companion.CONSTRUCTOR;
         // A missing applier is fatal: invalidApplier is called and a throw follows, so node
         // creation is never reached.
         if(composer.getApplier() == null) {
            ApplierChecks.invalidApplier();
            throw null;
         }

         // Emission order matters. The node is started, then created on first insertion or reused
         // otherwise. Measure policy, composition locals and key hash are set next, apply-on-node
         // runs, and the modifier is set last.
         composer.startReusableNode();
         if(composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         SetMeasurePolicy setMeasurePolicy = ComposeUiNode.Companion.SET_MEASURE_POLICY;
         NodeUpdater.set(setMeasurePolicy, columnPolicy, composer);
         SetCompositionLocals setCompositionLocals = ComposeUiNode.Companion.SET_COMPOSITION_LOCALS;
         NodeUpdater.set(setCompositionLocals, columnLocals, composer);
         Integer columnHash = columnKeyHash;
         SetCompositeKeyHash setCompositeKeyHash = ComposeUiNode.Companion.SET_COMPOSITE_KEY_HASH;
         NodeUpdater.set(setCompositeKeyHash, columnHash, composer);
         ApplyOnNode applyOnNode = ComposeUiNode.Companion.APPLY_ON_NODE;
         NodeUpdater.apply(composer, applyOnNode);
         SetModifier setModifier = ComposeUiNode.Companion.SET_MODIFIER;
         NodeUpdater.set(setModifier, columnModifier, composer);
         // The pager is the column's first child. Its page lambda is remembered under a fixed key
         // and captures the page list and the shared page flag.
         PagerKt.HorizontalPager(pagerState, null, null, null, 0, 0.0F, null, null, true, null, null, null,
               ComposableLambdas.rememberComposableLambda(701404897, composer, new VipPageContent(this.pages, pageFlag)), composer, 100663296, 24576, 16126);

         // page indicator row
         Modifier rowModifier = PaddingKt.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 11, 0.0F, 13, 5);
         // The indicator row centers its dots on both axes and repeats the column's node emission
         // steps, using the combined hash-and-apply helper.
         RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.CENTER, Alignment.Companion.CENTER_VERTICALLY, composer, 6);
         int rowKeyHash = Long.hashCode(composer.getCurrentCompositeKeyHashCode());
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer);
         if(composer.getApplier() == null) {
            ApplierChecks.invalidApplier();
            throw null;
         }

         composer.startReusableNode();
         if(composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, rowPolicy, composer);
         NodeUpdater.set(setCompositionLocals, rowLocals, composer);
         NodeUpdates.setHashAndApply(rowKeyHash, composer, setCompositeKeyHash, composer, applyOnNode);
         NodeUpdater.set(setModifier, rowMaterialized, composer);
         // The loop runs in its own replace group because the number of dots follows the page
         // count, which can change.
         composer.startReplaceGroup(2026927457);
         int pageCount = pagerState.getPageCount();
         for(int page = 0; page < pageCount; page++) {
            // Selection is read from the pager on each composition. With 3 pages and current page
            // 1, dot 1 gets the full primary colour and size 8, while dots 0 and 2 get the
            // secondary colour at 30% alpha and size 6.
            boolean selected = pagerState.getCurrentPage() == page;
            long color;
            if(selected) {
               composer.startReplaceGroup(43437020);
               color = ColorResources.colorResource(mint.dating.R.color.vip_coral_primary, composer);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(43440486);
               color = Colors.withAlpha(ColorResources.colorResource(mint.dating.R.color.vip_coral_secondary, composer), 0.3F);
               composer.endReplaceGroup();
            }

            float dotSize = 8;
            // Padding comes before clip and background, so the circle is drawn inside the padding.
            // Selected dots use 1 instead of 2 for the padding values that vary.
            BoxKt.Box(SizeKt.size(BackgroundKt.background(ClipModifiers.clip(PaddingKt.padding(modifier, dotSize, selected ? (float)1 : 2, 0.0F, selected ? (float)1 : 2,
                  4), RoundedCornerShapes.CIRCLE), color, Shapes.RECTANGLE), selected ? dotSize : 6), composer, 0);
         }

         // Closes the loop group, then the row node, then the column node, reversing the order in
         // which they were opened.
         composer.endReplaceGroup();
         composer.endNode();
         composer.endNode();
         MutableState interactionState = InteractionStates.collectAsState(pagerState.interactionSource, composer);
         Boolean interactionValue = (Boolean)interactionState.getValue();
         boolean scrollChanged = composer.changed(pagerState) | composer.changed(interactionState);
         Object scrollEffect = composer.rememberedValue();
         if(scrollChanged || scrollEffect == empty) {
            scrollEffect = new PagerScrollEffect(pagerState, interactionState, pageFlag, pageIndex, targetIndex, targetFlag, null);
            composer.updateRememberedValue(scrollEffect);
         }

         // Keyed on the current interaction value, so the scroll effect restarts each time
         // interaction starts or stops.
         Effects.launchedEffect((Function2)scrollEffect, interactionValue, composer);
         Boolean targetFlagValue = (Boolean)targetFlag.getValue();
         boolean pagerChanged = composer.changed(pagerState);
         Object stateEffect = composer.rememberedValue();
         // Rebuilt only when the pager state changes. It is launched with the target flag's
         // current value as its key, so every change of that flag restarts it.
         if(pagerChanged || stateEffect == empty) {
            stateEffect = new PagerStateEffect(pagerState, targetIndex, pageIndex, pageFlag, null);
            composer.updateRememberedValue(stateEffect);
         }

         Effects.launchedEffect((Function2)stateEffect, targetFlagValue, composer);
      } else {
         // When skipped, the nodes and effects from the previous composition keep running.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
