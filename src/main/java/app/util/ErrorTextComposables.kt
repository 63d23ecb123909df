/*
 * Provides Compose pieces for showing an error: a Text drawn in the error colour resource at 14sp,
 * and a Modifier extension that makes an element clickable with no press indication and stretches
 * it to full width. As a ValueSupplier, the object returns a flag read through FlagRegistry.
 */
package app.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.measurement.FlagRegistry
import mint.dating.R

object ErrorTextComposables : ValueSupplier {

    @Composable
    fun ErrorText(
        modifier: Modifier,
        text: String
    ) {
        Text(
            text = text,
            color = colorResource(R.color.tabor_base_error_text_color),
            fontSize = 14.sp,
            modifier = modifier
        )
    }

    fun Modifier.clickableModifier(onClick: () -> Unit): Modifier =
        composed {
            clickable(
                indication = null,
                interactionSource = remember {
                    MutableInteractionSource()
                }
            ) {
                onClick()
            }
                .wrapContentWidth(Alignment.CenterHorizontally)
                .wrapContentHeight(Alignment.CenterVertically)
                .fillMaxWidth()
        }

    override fun getSettings(): Any {
        // loads the supplier registry before reading the flag
        val registered = SupplierRegistry.ALL
        return FlagRegistry.supplier.get().errorTextFlag()
    }
}
