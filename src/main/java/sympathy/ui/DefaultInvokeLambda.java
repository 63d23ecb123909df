/*
 * Creates a fresh mutable Compose state holding null, compared by the structural equality policy,
 * on every invoke.
 */
package sympathy.ui;

import kotlin.jvm.functions.Function0;

public final class DefaultInvokeLambda implements Function0 {
    @Override
    public final Object invoke() {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
