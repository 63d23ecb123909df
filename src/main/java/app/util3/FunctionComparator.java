/*
 * Adapts a two-argument compare function into a Comparator for sorting.
 */
package app.util3;

import app.functions.CompareFunction;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
   public final CompareFunction function;

   public FunctionComparator(CompareFunction function) {
      this.function = function;
   }

   @Override
   public final int compare(Object first, Object second) {
      // The function may return any Number, and intValue truncates it, so 2.7 becomes 2.
      return ((Number)this.function.invoke(first, second)).intValue();
   }
}
