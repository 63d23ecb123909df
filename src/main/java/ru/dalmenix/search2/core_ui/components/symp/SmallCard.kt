/*
 * Renders a full-width profile row: a 104.dp photo that Coil loads from the photo string and crops
 * into rounded corners, then a 12.dp gap and a column with "name, age" above the city. The row's
 * CenterVertically alignment centers both the image and the text column within the fixed-height
 * row. Colors and text styles come from MainTheme, which the preview supplies.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun SmallCard(photo: String, name: String, age: Int, city: String) {
    // The background comes before the padding, so it also fills the 16.dp start inset. Only the
    // start side is padded, so the row's height is exactly CardHeight.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MainTheme.colors.backgroundMain)
            .padding(start = 16.dp)
            .height(CardHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A fresh ImageRequest is built on every recomposition from the current Android Context,
        // with photo as the data Coil fetches.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(photo)
            .build()
        // ContentScale.Crop fills the whole 104.dp square and cuts off whatever overflows, then
        // clip rounds the corners.
        AsyncImage(
            model = request,
            contentDescription = "",
            modifier = Modifier
                .size(104.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The string template joins name and age, so name "Name" and age 25 give "Name, 25".
            Text(
                text = "$name, $age",
                style = MainTheme.typography.text20M,
                color = MainTheme.colors.textPrimary
            )

            // Fixed 4.dp gap between the name line and the city line.
            Spacer(Modifier.height(4.dp))

            Text(
                text = city,
                style = MainTheme.typography.text18,
                color = MainTheme.colors.textSecondary
            )
        }
    }
}


@Composable
@Preview
private fun SmallCardPreview() {
    MainTheme {
        SmallCard(photo = "", name = "Name", age = 25, city = "City")
    }
}
