/*
 * Composes the full-screen photo viewer: a horizontal pager whose pages are drawn by
 * OuterGalleryPager, under a top bar that fades in and out. The four boolean states created here
 * are shared with every page, which may change them. They in turn decide whether the pager scrolls
 * and whether the top bar shows. Back presses go to onBackClick.
 */
package photoviewer3

import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.photoviewer.PhotoViewerUiState
import platform.LocalAnimationSpecs
import systembars.SystemBarsColor
import androidx.compose.ui.graphics.Color as ComposeColor

@Composable
fun OuterGalleryScene(
    pagerState: PagerState,
    uiState: PhotoViewerUiState,
    totalCount: Int,
    onMenuAction: (GalleryMenuItem) -> Unit,
    onBackClick: () -> Unit,
    onShare: (() -> Unit)?,
    onBack: (() -> Unit)?,
    isCurrent: Boolean,
) {
    // Starts true, so the top bar is visible at first; pages receive this state and can hide the
    // bar by setting it false.
    val requestBackPress = remember { mutableStateOf(true) }
    val overlayVisible = remember { mutableStateOf(false) }
    val contentHidden = remember { mutableStateOf(false) }
    // Starts true, which keeps pager scrolling off until a page sets it false.
    val swipeToDeleteState = remember { mutableStateOf(true) }
    val animationSpecs = LocalAnimationSpecs.current
    BackHandler(onBack = onBackClick)
    val background = Color.parseColor("#131313")
    SystemBarsColor(background, isDark = true)
    val pageIndex = pagerState.currentPage
    // Keyed on the page index, so it runs on first composition and again on every page change,
    // closing any overlay left open on the previous page.
    LaunchedEffect(pageIndex) { overlayVisible.value = false }
    Box(modifier = Modifier.fillMaxSize().background(ComposeColor.Black)) {
        val decayAnimationSpec = remember { exponentialDecay<Float>() }
        // Remembered so the specs, and the fling behavior built from them, stay the same across
        // recompositions; a damping ratio of 1 settles without overshoot.
        val snapAnimationSpec = remember { spring<Float>(dampingRatio = 1f, stiffness = 400f) }
        val flingBehavior = PagerDefaults.flingBehavior(
            state = pagerState,
            decayAnimationSpec = decayAnimationSpec,
            snapAnimationSpec = snapAnimationSpec,
        )
        // Paging is only possible with more than one photo and while no page state blocks it.
        val pagerScrollEnabled = when {
            // For example, totalCount 5 with every state false except swipeToDeleteState still
            // gives false, and totalCount 1 always gives false.
            totalCount > 1 && !overlayVisible.value && !contentHidden.value && !swipeToDeleteState.value -> true
            else -> false
        }
        // One page beyond each side of the viewport stays composed, so a neighbour is ready before
        // it scrolls in.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            pageSpacing = 40.dp,
            flingBehavior = flingBehavior,
            userScrollEnabled = pagerScrollEnabled,
        ) { page ->
            OuterGalleryPager(
                page,
                uiState,
                pagerState,
                animationSpecs,
                swipeToDeleteState,
                requestBackPress,
                overlayVisible,
                isCurrent,
                onShare,
                onBack,
                contentHidden,
            )
        }
        AnimatedVisibility(
            visible = requestBackPress.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            OuterGalleryTopBar(uiState, pagerState, totalCount, onBackClick, onMenuAction)
        }
    }
}
