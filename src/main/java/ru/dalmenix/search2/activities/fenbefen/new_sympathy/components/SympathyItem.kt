/*
 * Renders one sympathy entry as a rounded card whose height is 1.3 times its width. The profile is
 * turned once into a view object that feeds every visible field. The upper area shows the avatar,
 * or a placeholder when there is no URL, with an optional round message button in its bottom-right
 * corner. The lower strip shows name, age and city. Click callbacks are wrapped in remembered
 * lambdas bound to the current data and handed to TappableCard.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.core_ui.components.noRippleClickable
import ru.dalmenix.search2.core_ui.components.profiles.NoAvatarImage
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SympathyData

@Composable
fun SympathyItem(
    data: SympathyData,
    size: Dp,
    onUserClick: (ProfileData) -> Unit,
    onCardClick: ((ProfileData) -> Unit)? = null,
    onMessageClick: ((ProfileData) -> Unit)? = null
) {
    // Keyed on data.profileData, so the view object is rebuilt only when the profile changes, not
    // on every recomposition.
    val vo = remember(data.profileData) {
        ProfileVO().makeByProfileData(data.profileData, false)
    }
    // Keyed on both the callback and data, so the same lambda instance survives recompositions
    // with unchanged inputs, and a new one captures the current profile when either changes.
    val onUserClick1 = remember(onUserClick, data) {
        {
            onUserClick(data.profileData)
        }
    }
    // The lambda is built even when onCardClick is null; it then does nothing, so TappableCard
    // always receives a non-null handler.
    val onCardClick1 = remember(data, onCardClick) {
        {
            onCardClick?.invoke(data.profileData)
        }
    }

    // With size = 100.dp the card is 100 dp wide and 130 dp tall, and the clip rounds all four
    // corners by 12 dp.
    TappableCard(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .size(size, size * 1.3f),
        onUserClick = onUserClick1,
        onCardClick = onCardClick1
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The weight gives this box all the height left after the info column is measured, so
            // a taller info column shrinks the photo area.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // A null avatar URL selects the placeholder, which is built from the same view
                // object.
                if (vo.avatarUrl == null) {
                    NoAvatarImage(
                        profileVO = vo,
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    AsyncPhoto(
                        url = vo.avatarUrl,
                        modifier = Modifier.fillMaxSize(),
                    )
                }

                // The message button is composed only when a callback is supplied.
                if (onMessageClick != null) {
                    val onClick1 = remember(onMessageClick, data) {
                        {
                            onMessageClick(data.profileData)
                        }
                    }
                    // The outer 12 dp padding insets the button from the corner. The shadow and
                    // circular background come before the inner 8 dp padding, so the white circle
                    // also covers that 8 dp ring around the icon.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(12.dp)
                            .shadow(2.dp, CircleShape)
                            .background(
                                color = MainTheme.colors.backgroundButtonsWhite,
                                shape = CircleShape
                            )
                            .padding(8.dp)
                            .noRippleClickable(onClick1)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icn_msg),
                            contentDescription = null,
                            tint = MainTheme.colors.iconPrimary
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MainTheme.colors.backgroundCard)
                    .padding(start = 12.dp, top = 8.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Name and age are separate single-line texts with ellipsis, so each one is cut
                // independently when the row is too narrow.
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = vo.name,
                        color = MainTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            lineHeight = 20.sp
                        )
                    )
                    // Age is shown with a leading comma and space, for example ", 27" after the
                    // name.
                    Text(
                        text = ", ${vo.age}",
                        color = MainTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            lineHeight = 20.sp
                        )
                    )
                }
                Spacer(Modifier.height(4.dp))
                // The city text has no line limit, so a long city wraps and takes height away from
                // the photo box above.
                Text(
                    text = vo.city,
                    color = MainTheme.colors.textSecondary,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        lineHeight = 20.sp
                    )
                )
            }
        }
    }
}

@Composable
@PreviewLightDark
private fun SympathyItemPreview() {
    MainTheme {
    }
}
