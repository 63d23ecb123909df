/*
 * Renders one entry of a rating list inside a RecyclerView by hosting a Compose layout in the
 * holder's ComposeView. The adapter calls bind for each position, and bind replaces the view's
 * content with a row. The row shows the user's place over a podium image, the avatar, a name line,
 * a country flag with the city, and the score, followed by a divider. Tapping the row hands the
 * user's id to the callback supplied at construction, so click handling stays outside this holder.
 */
package ru.dalmenix.search2.activities.fenbefen.rating.adapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.presentation.ui.verticalAlignment
import ru.dalmenix.search2.presentation.ui.components.AsyncPhoto
import ru.dalmenix.search2.presentation.ui.components.ProfileName

/**
 * The same ComposeView is passed to RecyclerView.ViewHolder as its itemView, so whoever creates
 * the holder must build that view and hand over this one instance.
 */
class ComposeUserHolder(
    val composeView: ComposeView,
    val callback: FenbefenRatingAdapter.Callback,
) : RecyclerView.ViewHolder(composeView) {
    /**
     * Each call replaces the whole composition through setContent, so a recycled holder shows only
     * the latest item. The flag lookup below is keyed on data, so a new item triggers it again.
     */
    fun bind(data: FenbefenRatingAdapter.UserData) {
        composeView.setContent {

            MainTheme {
                // A fixed 80dp height minus 12dp of vertical padding on each side leaves 56dp for
                // content, which matches the 56dp avatar. Padding comes after clickable in the
                // chain, so the clickable area also covers the padded edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .clickable { callback.onUserClick(data.user.id) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The podium image and the position number share this Box. The inner Box pins
                    // the image to the bottom, while the number is centred over the full height,
                    // so the digit sits above or on the podium.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier.fillMaxHeight(),
                            contentAlignment = Alignment.BottomCenter,

                            ) {
                            Image(
                                painter = painterResource(id = R.drawable.ui_notes_podium),
                                contentDescription = null,
                                modifier = Modifier.width(32.dp)
                            )
                        }
                        Text(
                            text = data.user.position.toString(),
                            color = colorResource(id = R.color.taborRed),
                            style = MaterialTheme.typography.h6.verticalAlignment()
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // The small avatar variant is shown in a 56dp square clipped to the theme's
                    // button shape.
                    AsyncPhoto(
                        data.user.avatar.toSmall(),
                        modifier = Modifier
                            .size(56.dp)
                            .clip(MainTheme.shapes.button),
                        size = 114
                    )

                    // Because of weight(1f), this column gets all the width left over after the
                    // podium, the avatar and the score. A long city name is therefore cut short
                    // instead of pushing the score out of the row.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Inside this block, username, gender, age and city are read from
                        // data.user directly.
                        with(data.user) {
                            CompositionLocalProvider(
                                LocalTextStyle provides MaterialTheme.typography.subtitle1
                            ) {
                                ProfileName(username, gender, age)
                            }
                            Spacer(Modifier.height(2.dp))
                            // Text below that takes its colour from the content colour is drawn at
                            // the disabled alpha, which dims the location line against the name.
                            CompositionLocalProvider(
                                LocalContentAlpha provides ContentAlpha.disabled
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // Country flag, looked up once per bound item
                                    val flag = remember(data) {
                                        CountryMap.instance().drawableByCountry(data.user.country)
                                    }
                                    Image(
                                        painter = painterResource(id = flag),
                                        contentDescription = null
                                    )
                                    Spacer(modifier = Modifier.width(6.dp))
                                    // A single line with ellipsis and no soft wrap keeps this text
                                    // from growing taller than the fixed row height.
                                    Text(
                                        text = city.toString(),
                                        style = MaterialTheme.typography.subtitle2
                                            .verticalAlignment(),
                                        overflow = TextOverflow.Ellipsis,
                                        softWrap = false,
                                        maxLines = 1
                                    )
                                }
                            }
                        }
                    }

                    // The score block is pinned to the end of the row and centred vertically on
                    // the heart icon.
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(id = R.drawable.icn_xs_heart_orange),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = data.user.score.toString(),
                                color = colorResource(id = R.color.taborRedTextColor),
                                style = MaterialTheme.typography.subtitle1.verticalAlignment(),
                            )
                        }
                    }
                }
                // The divider colour is onPrimary at 5% opacity, so it shows as only a faint
                // separator.
                Divider(
                    color = MaterialTheme.colors.onPrimary.copy(alpha = 0.05f)
                )
            }
        }
    }
}
