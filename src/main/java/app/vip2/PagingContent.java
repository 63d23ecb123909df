/*
 * Composes the paging dialog card as a measured layout. It builds a fixed-width, rounded
 * background modifier, remembers the helpers and state needed by the measure policy and the
 * content, then calls multiMeasureLayout with a semantics modifier, a remembered VipDialogContent
 * lambda and a ContentMeasurePolicy. The measurer, layout scope, expanded flag, state holder and
 * content tracker are shared. The policy reads them while measuring, the toggle action flips
 * expanded through the holder, and the content lambda receives the tracker, scope and toggle along
 * with the dialog state and callbacks.
 */
package app.vip2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.search.ui.ComposableLambdas;

import constraint.ConstraintLayoutState;
import constraint.LayoutStateHolder;
import constraint.MeasurePolicyState;

import draw.ClipModifiers;

import foundation.BackgroundKt;

import kotlin.jvm.functions.Function2;

import layout.SizeKt;

import measure.LayoutKt;
import measure.MeasurePolicy;

import platform.ContextLocals;

import resources.ColorResources;

import androidx.compose.runtime.Composer;
import runtime.MutableState;
import runtime.MutableStateImpl;
import androidx.compose.runtime.NeverEqualPolicy;

import app.util3.SemanticsModifiers;

import shape.RoundedCornerShapes;

import state.StateFactory;

import ui.Modifier;
import ui.ZIndexElement;

import unit.Density;

public final class PagingContent implements Function2 {
   public final DialogScreenState state;
   public final Function0 primaryAction;
   public final Function0 secondaryAction;

   public PagingContent(DialogScreenState state, Function0 primaryAction, Function0 secondaryAction) {
      this.state = state;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // Clip comes before background, so the fill with the 28-radius shape is cut to the
         // 12-radius clip. The zIndex of 10 is appended last.
         Modifier modifier = BackgroundKt.background(ClipModifiers.clip(SizeKt.wrapContent(SizeKt.width(Modifier.Companion.INSTANCE, 328)), RoundedCornerShapes.uniformRoundedCornerShape(12)),
               ColorResources.colorResource(mint.dating.R.color.vip_paging_bg, composer), RoundedCornerShapes.uniformRoundedCornerShape(28)).then(new ZIndexElement(10.0F));
         composer.startReplaceGroup(-1003410150);
         composer.startReplaceGroup(212064437);
         composer.endReplaceGroup();
         Density density = (Density)composer.consume(ContextLocals.LOCAL_DENSITY);
         // Each rememberedValue call reads the next slot in order. The remember steps below must
         // keep their order and run unconditionally: inserting or skipping one would hand later
         // reads the wrong object and break the casts.
         Object measurerValue = composer.rememberedValue();
         Object empty = Composer.Companion.EMPTY;
         if(measurerValue == empty) {
            // Density is captured only when the slot is first filled. A later density change does
            // not replace this measurer, because it is created only on the empty check.
            measurerValue = new MeasurePolicyState(density);
            composer.updateRememberedValue(measurerValue);
         }

         MeasurePolicyState measurer = (MeasurePolicyState)measurerValue;
         Object scopeValue = composer.rememberedValue();
         if(scopeValue == empty) {
            scopeValue = new ConstraintLayoutState();
            composer.updateRememberedValue(scopeValue);
         }

         ConstraintLayoutState scope = (ConstraintLayoutState)scopeValue;
         Object expandedValue = composer.rememberedValue();
         if(expandedValue == empty) {
            // Starts false. ContentMeasurePolicy and ToggleExpandAction share this same instance.
            expandedValue = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(expandedValue);
         }

         MutableState expanded = (MutableState)expandedValue;
         Object holderValue = composer.rememberedValue();
         if(holderValue == empty) {
            holderValue = new LayoutStateHolder(scope);
            composer.updateRememberedValue(holderValue);
         }

         LayoutStateHolder holder = (LayoutStateHolder)holderValue;
         Object trackerValue = composer.rememberedValue();
         if(trackerValue == empty) {
            Unit unit = Unit.INSTANCE;
            // NeverEqualPolicy counts every write as a change, so writing Unit again still
            // invalidates readers even though the value is identical.
            MutableStateImpl tracker = new MutableStateImpl<>(unit, NeverEqualPolicy.INSTANCE);
            composer.updateRememberedValue(tracker);
            trackerValue = tracker;
         }

         MutableState contentTracker = (MutableState)trackerValue;
         // The policy is rebuilt when the measurer instance changes or the changed check reports a
         // difference. Otherwise the stored policy is reused.
         boolean invalid = composer.changedInstance(measurer) | composer.changed(257);
         Object policyValue = composer.rememberedValue();
         if(invalid || policyValue == empty) {
            policyValue = new ContentMeasurePolicy(contentTracker, measurer, holder, expanded);
            composer.updateRememberedValue(policyValue);
         }

         MeasurePolicy measurePolicy = (MeasurePolicy)policyValue;
         Object toggleValue = composer.rememberedValue();
         if(toggleValue == empty) {
            // Remembered without keys, so the toggle keeps the first expanded state and holder it
            // was given.
            toggleValue = new ToggleExpandAction(expanded, holder);
            composer.updateRememberedValue(toggleValue);
         }

         Function0 toggle = (Function0)toggleValue;
         boolean measurerChanged = composer.changedInstance(measurer);
         Object semanticsValue = composer.rememberedValue();
         // Rebuilt only when the measurer instance changes, because the semantics lambda captures
         // it.
         if(measurerChanged || semanticsValue == empty) {
            semanticsValue = new SemanticsLambda(measurer);
            composer.updateRememberedValue(semanticsValue);
         }

         // The content lambda is remembered under a fixed key so its group is reused. It receives
         // the tracker, scope and toggle that the policy also uses.
         LayoutKt.multiMeasureLayout(SemanticsModifiers.semantics(modifier, false, (Function1)semanticsValue),
               ComposableLambdas.rememberComposableLambda(1200550679, composer, new VipDialogContent(contentTracker, scope, toggle, this.state, this.primaryAction, this.secondaryAction)), measurePolicy, composer, 48);
         composer.endReplaceGroup();
      } else {
         // In the skipped case no slots are read, so the remembered objects from the last run stay
         // in place.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
