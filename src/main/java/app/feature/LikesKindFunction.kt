/*
 * Defines a content transition in which the incoming and outgoing content both slide left
 * together, at constant speed and over the same duration.
 */
package app.feature

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith

/**
 * Tween durations are in milliseconds, so each slide takes 0.9 seconds.
 */
private const val FENBEFEN_SCREEN_ANIMATION_SPEED = 900

val LikesKindFunction: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    this.slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(FENBEFEN_SCREEN_ANIMATION_SPEED, easing = LinearEasing),
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(FENBEFEN_SCREEN_ANIMATION_SPEED, easing = LinearEasing),
    )
}
