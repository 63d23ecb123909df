/*
 * A classic Android view that hosts Compose content drawing a rounded card plate: two stacked soft
 * shadows under a filled background. It keeps no state, and the plate fills whatever size the
 * parent layout gives the view.
 */
package ru.dalmenix.search2.presentation.ui.components.symp

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ud.ColorResources

/**
 * Compose view
 */
class CardSurfaceView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attributeSet, defStyleAttr) {
    @Composable
    override fun Content() {
        // Both shadows come before fillMaxSize and background, so they are drawn beneath the
        // plate. They share the plate's 18dp corner radius, so their outlines match its edges.
        Box(
            Modifier
                // Две наложенные тени с закруглёнными углами
                .shadow(6.dp, RoundedCornerShape(18.dp), spotColor = Color(0x2A000000), ambientColor = Color(0x2A000000))
                .shadow(10.dp, RoundedCornerShape(18.dp), spotColor = Color(0x1F000000), ambientColor = Color(0x1F000000))
                .fillMaxSize()
                .background(colorResource(id = ColorResources.plateBackground), shape = RoundedCornerShape(18.dp))
        )
    }
}
