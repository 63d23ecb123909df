/*
 * Unless the recording state is Hidden, it makes two e_2.D0 calls on the scope: first with
 * topColor and K1 of size's b, then with bottomColor and K1 of a fixed 36.
 */
package app.chat.ui

import ru.dalmenix.search2.core_ui.components.chat.RecordingState

import e4.h_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import p2.e_2

class DrawScrollBarBehind(
    val topColor: Long,
    val bottomColor: Long,
    val visibility: MutableState<RecordingState>,
    val size: State<h_2>,
) : (e_2) -> Unit {
    override fun invoke(drawScope: e_2) {
        // Both states are read again on every invoke.
        if (visibility.value != RecordingState.Hidden) {
            val height = drawScope.K1(size.value.b)
            e_2.D0(drawScope, topColor, height, 0L, 0f, null, 124)
            val fixedHeight = drawScope.K1(36f)
            e_2.D0(drawScope, bottomColor, fixedHeight, 0L, 0f, null, 124)
        }
    }
}
