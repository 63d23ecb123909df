/*
 * Groups shared composable lambdas for the call screen. It has two plain slots and five button-row
 * slots, and each button slot delegates to its matching text composable.
 */
package app.call2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val CallScreenSingletons = object {
    // This slot renders CloseFullscreenIcon, whatever the slot's name suggests.
    val placeholderContent = @Composable {
        CloseFullscreenIcon()
    }

    // This slot renders ProfileIdDebugText and no microphone widget.
    val microphoneContent = @Composable {
        ProfileIdDebugText()
    }

    val callButtonContent: @Composable RowScope.() -> Unit = { CallButtonContent() }

    val answerButtonContent: @Composable RowScope.() -> Unit = { AnswerButtonContent() }

    val leaveButtonContent: @Composable RowScope.() -> Unit = { LeaveButtonContent() }

    val shareButtonContent: @Composable RowScope.() -> Unit = { ShareButtonContent() }

    val clearButtonContent: @Composable RowScope.() -> Unit = { ClearButtonContent() }
}
