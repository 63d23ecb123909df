/*
 * Tests whether a boxed Integer equals the stored target; a null target matches nothing, and the
 * argument is unboxed, so it must not be null.
 */
package ru.dalmenix.search2.dao;

import kotlin.jvm.functions.Function1;

public final class IntEqualsPredicate implements Function1 {
   public final Integer target;

   public IntEqualsPredicate(Integer target) {
      this.target = target;
   }

   @Override
   public final Object invoke(Object obj) {
      int value = (Integer)obj;
      Integer expected = this.target;
      boolean matches;
      if (expected != null && value == expected.intValue()) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }
}
