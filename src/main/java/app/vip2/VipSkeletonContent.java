/*
 * Draws a loading skeleton: a column with the paging background, holding two shimmering, rounded
 * placeholder boxes. One block is 176 high and the other 60 high; both are full width with side
 * padding of 22.
 */
package app.vip2;

import applier.ApplierChecks;

import foundation.BackgroundKt;

import kotlin.jvm.functions.Function2;

import graphics.Shape;
import graphics.Shapes;

import kotlin.Unit;

import app.layout.Arrangement;
import layout.BoxKt;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.PaddingKt;
import layout.SizeKt;

import resources.ColorResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.NodeUpdater;

import shape.RoundedCornerShapes;

import shimmer.ShimmerModifier;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierMaterializer;

import uinode.ComposeUiNode;
import uinode.LayoutNodeFactory;

public final class VipSkeletonContent implements Function2 {
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         long pagingBg = ColorResources.colorResource(mint.dating.R.color.vip_paging_bg, composer);
         Shape rectangle = Shapes.RECTANGLE;
         Modifier.Companion modifier = Modifier.Companion.INSTANCE;
         Modifier background = BackgroundKt.background(modifier, pagingBg, rectangle);
         ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.Companion.START, composer, 0);
         int keyHash = Long.hashCode(composer.getCurrentCompositeKeyHashCode());
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ModifierMaterializer.materialize(background, composer);
         LayoutNodeFactory constructor = ComposeUiNode.Companion.CONSTRUCTOR;
         // As in the other emitted layouts, a missing applier ends in invalidApplier and a throw
         // before any node work.
         if(composer.getApplier() == null) {
            ApplierChecks.invalidApplier();
            throw null;
         }

         // The existing column node is reused on recomposition, and a new one is created only
         // while inserting. The setters below must run in this order before the children are
         // emitted.
         composer.startReusableNode();
         if(composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(ComposeUiNode.Companion.SET_MEASURE_POLICY, measurePolicy, composer);
         NodeUpdater.set(ComposeUiNode.Companion.SET_COMPOSITION_LOCALS, localMap, composer);
         Integer hash = keyHash;
         NodeUpdater.set(ComposeUiNode.Companion.SET_COMPOSITE_KEY_HASH, hash, composer);
         NodeUpdater.apply(composer, ComposeUiNode.Companion.APPLY_ON_NODE);
         NodeUpdater.set(ComposeUiNode.Companion.SET_MODIFIER, materialized, composer);
         // The chain order is width, height 176, padding, shimmer, then background. Because
         // padding comes before background, the 16-radius fill is inset by 22 on each side.
         Modifier topSize = SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0F), 176);
         float horizontal = 22;
         Modifier topBlock = ShimmerModifier.shimmer(PaddingKt.padding(topSize, horizontal, 0.0F, horizontal, 0.0F, 10), null, composer, 6, 1);
         long skeletonBg = ColorResources.colorResource(mint.dating.R.color.vip_skeleton_bg, composer);
         float radius = 16;
         BoxKt.Box(BackgroundKt.background(topBlock, skeletonBg, RoundedCornerShapes.roundedCornerShape(radius, radius, radius, radius)), composer, 0);
         // Unlike the first box, this one passes 8 in the second padding slot, where the first box
         // passes 0. Its area is 60 high.
         BoxKt.Box(BackgroundKt.background(ShimmerModifier.shimmer(PaddingKt.padding(SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0F), 60), horizontal, 8, horizontal, 0.0F, 8), null, composer, 6, 1),
               ColorResources.colorResource(mint.dating.R.color.vip_skeleton_bg, composer), RoundedCornerShapes.roundedCornerShape(radius, radius, radius, radius)), composer, 0);
         // Closes the column node opened above; both boxes are its children.
         composer.endNode();
      } else {
         // When skipped, the column and its shimmering boxes from the last composition stay
         // unchanged.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
