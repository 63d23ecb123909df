/*
 * Builds the lazy list content for the dialog. Each entry of state.items becomes one list item: a
 * ConstraintLayout that fills the row and holds that item's text in a 16sp body style.
 */
package ru.dalmenix.search2.activities.vip.compose

import app.vip2.DialogScreenState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import ru.dalmenix.search.R

internal class VipAlertDialogItemsContent(private val state: DialogScreenState) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // Items are added in list order without keys, and the index only decides the top padding.
        // An empty items list adds no rows. For example, three items get top paddings of 0, 8 and
        // 8dp, and each has 6dp at the end.
        state.items.forEachIndexed { index, item ->
            listScope.item {
                // The first row sits flush with the top of the list
                ConstraintLayout(
                    Modifier
                        .fillMaxSize()
                        .padding(
                            top = if (index == 0) 0.dp else 8.dp,
                            end = 6.dp
                        )

                ) {
                    // The Text has no constraints of its own, so it is placed at the layout's
                    // default position inside the padded row.
                    Text(
                        text = item.itemText,
                        style = TextStyle(
                            color = colorResource(R.color.vip_text_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily.Default,
                            letterSpacing = 0.sp,
                            lineHeight = 21.78.sp
                        )
                    )
                }
            }
        }
    }
}
