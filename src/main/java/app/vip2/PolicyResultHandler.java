/*
 * Click handler that calls onPolicyClick when the stored text has at least one annotation tagged
 * "policy" between start and end. The clicked offset is unboxed but not used, so the outcome
 * depends only on the stored range.
 */
package app.vip2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import collections.ListUtils;

import text.AnnotatedText;

public final class PolicyResultHandler implements Function1 {
   public final AnnotatedText text;
   public final int start;
   public final int end;
   public final Function0 onPolicyClick;

   public PolicyResultHandler(AnnotatedText text, int start, int end, Function0 onPolicyClick) {
      this.text = text;
      this.start = start;
      this.end = end;
      this.onPolicyClick = onPolicyClick;
   }

   @Override
   public final Object invoke(Object offset) {
      ((Integer)offset).intValue();
      if((AnnotatedText.SpanRange)ListUtils.firstOrNull(this.text.annotationsInRange(this.start, this.end, "policy")) != null) {
         this.onPolicyClick.invoke();
      }

      return Unit.INSTANCE;
   }
}
