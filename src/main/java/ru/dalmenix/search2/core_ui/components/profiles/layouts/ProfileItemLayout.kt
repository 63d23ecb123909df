/*
 * Draws one clickable profile list row: the avatar on the left, then a column holding the name,
 * the location and an optional extra block, and an optional block on the right. Each part is a
 * slot lambda that receives the same ProfileVO. The default slots draw the stock avatar, name and
 * location. Setting compact to true shrinks the gaps and font sizes.
 */
package ru.dalmenix.search2.core_ui.components.profiles.layouts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search2.core_ui.components.profiles.ProfileAvatar
import ru.dalmenix.search2.core_ui.components.profiles.ProfileLocation
import ru.dalmenix.search2.core_ui.components.profiles.ProfileName
import ru.dalmenix.search2.presentation.ui.AvatarType
import ru.dalmenix.search2.core_ui.data.ProfileVO

/**
 * Позволяет полностью переопределить такие компоненты макета как
 * аватарка, имя пользователя, его местоположение. Также позволяет
 * сделать кастомный колоночный или строчный блок, который будет отображен
 * под данными о пользователе или справа от них (см. columnContent, rowContent)
 * @param data - данные о пользователе
 * @param values - параметр PaddingValues
 * @param compact - определяет размер макета
 * @param onClick - обработчик нажатия
 */
@Composable
fun ProfileItemLayout(
    data: ProfileVO,
    values: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    compact: Boolean = false,
    onClick: () -> Unit = {},
    avatarContent: @Composable (ProfileVO) -> Unit = {
        ProfileAvatar(data = data, type = AvatarType.SMALL)
    },
    nameContent: @Composable (ProfileVO) -> Unit = {
        ProfileName(data = data)
    },
    locationContent: @Composable (ProfileVO) -> Unit = {
        ProfileLocation(data = data)
    },
    rowContent: (@Composable RowScope.(ProfileVO) -> Unit)? = null,
    columnContent: (@Composable ColumnScope.(ProfileVO) -> Unit)? = null
) {
    // The clickable modifier comes before padding, so the padded margin around the content also
    // reacts to taps. Each row stretches to the full available width.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height.
        // A slot that fills the height, such as a divider in rowContent, then matches the text
        // column instead of growing without bound.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            avatarContent(data)
            // The gap between the avatar and the text is 10 dp in compact mode and 14 dp
            // otherwise. The same rule sets the gap before rowContent.
            Spacer(modifier = Modifier.width(if (compact) 10.dp else 14.dp))

            // With weight(1f) the text column takes whatever width the avatar and rowContent leave
            // over. This pushes rowContent to the right edge and lets long names wrap instead of
            // crowding it out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val nameTextStyle = if (compact) 16.sp else 18.sp
                // Only text that reads LocalTextStyle picks up this style, for example a Text left
                // on its default style. Its size is 16 sp in compact mode and 18 sp otherwise.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.subtitle1.copy(
                        fontSize = nameTextStyle
                    )
                ) {
                    nameContent(data)
                }

                Spacer(modifier = Modifier.height(5.dp))

                val locationTextStyle = if (compact) 14.sp else 16.sp
                // The location is dimmed through LocalContentAlpha, which Material components
                // apply to the content colour. The alpha is 0.6 on a dark system theme and 0.5 on
                // a light one.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.subtitle1.copy(
                        fontSize = locationTextStyle
                    ),
                    LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f
                ) {
                    locationContent(data)
                }
                // The 5 dp spacer is drawn only when columnContent is given, so no empty gap is
                // left under the location.
                columnContent?.let {
                    Spacer(modifier = Modifier.height(5.dp))
                    it(data)
                }
            }
            // Because this comes after the weighted column, rowContent sits against the right
            // edge, separated by the compact-dependent gap.
            rowContent?.let {
                Spacer(modifier = Modifier.width(if (compact) 10.dp else 14.dp))
                it(data)
            }
        }
    }
}
