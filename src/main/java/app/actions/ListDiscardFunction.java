/*
 * Casts the argument to List and returns Unit without reading or changing it, so a non-List
 * argument still fails the cast.
 */
package app.actions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListDiscardFunction implements Function1 {
   @Override
   public final Object invoke(Object value) {
      List list = (List)value;
      return Unit.INSTANCE;
   }
}
