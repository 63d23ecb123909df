/*
 * Draws a card backdrop as an Android View whose content is built with Compose, so it can sit
 * inside XML layouts. The view fills whatever size it is given with a rounded, colour-filled box
 * under two stacked translucent shadows. It has no state and takes no input beyond the standard
 * View constructor arguments.
 */
package ru.dalmenix.search2.core_ui.components.symp

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R

// Стилизация самой карточки. (на какой фон, есть ли тень и тд)
class CardSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Called by AbstractComposeView when the view is attached; it is recomposed as needed, so it
     * keeps no state of its own.
     */
    @Composable
    override fun Content() {
        val shape = RoundedCornerShape(18.dp)
        // Both colours are the same ARGB value, so the 6dp shadow's spot and ambient parts match;
        // the second shadow uses a fainter value.
        val baseShadowColor = androidx.compose.ui.graphics.Color(0x2A000000)
        val ambientShadowColor = androidx.compose.ui.graphics.Color(0x2A000000)
        // Both shadows and the background share one 18dp shape, so their corners line up; clip is
        // false, so content is not cut to the shape.
        Box(
            modifier = Modifier
                .shadow(
                    elevation = 6.dp,
                    shape = shape,
                    clip = false,
                    spotColor = baseShadowColor,
                    ambientColor = ambientShadowColor
                )
                .shadow(
                    elevation = 10.dp,
                    shape = shape,
                    clip = false,
                    spotColor = androidx.compose.ui.graphics.Color(0x1F000000),
                    ambientColor = androidx.compose.ui.graphics.Color(0x1F000000)
                )
                .fillMaxSize()
                .background(color = colorResource(R.color.tabor_fenbefen_search_photo_background), shape = shape)
        )
    }
}
