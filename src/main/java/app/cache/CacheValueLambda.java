package app.cache;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.s4_2;

public final class CacheValueLambda implements Function0 {
   @Override
   public final Object invoke() {
      // reading the field loads CacheHolder before the value is returned
      s4_2 cache = CacheHolder.cache;
      // The value read above is discarded; the result is always NOOP.
      return NoopCacheCleaner.NOOP;
   }
}
