/*
 * Creates a new MutableState holding false, with structural equality, on every invoke.
 */
package sympathy.ui;

import kotlin.jvm.functions.Function0;

import cj.c_2;

public final class FalseProvider implements Function0 {
   @Override
   public final Object invoke() {
      return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(false, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
   }
}
