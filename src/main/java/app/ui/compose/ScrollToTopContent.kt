/*
 * Renders the 40 dp round scroll-to-top button: an elevated box with a themed background, clipped
 * to its shape, holding an up-arrow icon. A tap launches ScrollToTopCoroutine in the given scope
 * on the given list state. AnimatedListSection builds an instance on each composition and invokes
 * it inside its AnimatedVisibility content.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import effects.defaultElevationStyle
import effects.elevated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mint.dating.R
import app.theme.LocalAppColors
/**
 * Content of the scroll-to-top button: a round clickable icon that scrolls the list to the top.
 */
class ScrollToTopContent(
    private val shape: RoundedCornerShape,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {

    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Keyed on scope and listState, so the click lambda stays the same across recompositions
        // unless one of them changes. Each tap launches its own coroutine and returns at once.
        val onClick: () -> Unit = remember(scope, listState) {
            { scope.launch(block = ScrollToTopCoroutine(listState)) }
        }
        // Elevation is applied only in light theme. clip comes before clickable, so the click
        // indication is drawn only inside the round shape.
        Box(
            modifier = Modifier
                .size(40.dp)
                .elevated(!isSystemInDarkTheme(), defaultElevationStyle())
                .background(LocalAppColors.current.scrollButtonBackground, shape)
                .clip(shape)
                .clickable(role = Role.Button, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // With a null contentDescription the icon has no spoken label. The box's Role.Button
            // is what marks it for accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_drop_up_20dp),
                contentDescription = null,
                tint = LocalAppColors.current.scrollButtonIcon
            )
        }
    }
}
