/*
 * Holds two prebuilt composable lambdas for buttons. Each one centres a single icon in a box that
 * fills its parent. The icon's painter and content description come from resources, and each
 * lambda applies its own tint.
 */
package ru.dalmenix.search2.presentation.ui.components.symp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ud.DrawableResources
import ud.StringResources

/**
 * Both lambdas are vals on a singleton, so every caller reuses the same two instances and no new
 * lambda is created at each use.
 */
object `ComposableSingletons$ButtonsViewKt` {
    /**
     * First button content, tinted with a fixed opaque colour literal.
     */
    val lambda1: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                modifier = Modifier,
                painter = painterResource(DrawableResources.firstButtonIcon),
                contentDescription = stringResource(StringResources.firstButtonDescription),
                tint = Color(0xFFF32D2D),
            )
        }
    }

    /**
     * Second button content; its tint comes from Color.g() and not from a literal.
     */
    val lambda2: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                modifier = Modifier,
                painter = painterResource(DrawableResources.secondButtonIcon),
                contentDescription = stringResource(StringResources.secondButtonDescription),
                tint = Color.g(),
            )
        }
    }
}
