/*
 * Hosts the Compose shimmer placeholder inside a classic Android View, so view-based layouts and
 * code can place it like any other view.
 */
package ru.dalmenix.search2.core_ui.components.symp

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

/**
 * JvmOverloads generates the constructors that layout inflation and Java callers need.
 */
class ProfileShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        ProfileShimmerViewContent()
    }
}
