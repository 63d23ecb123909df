/*
 * Draws a compact profile entry: a row holding the avatar, a name and location column that takes
 * the remaining width and optional trailing content, with an optional status bubble below. The
 * dense flag shrinks text and spacing, the invisible flag hides identity, and the alter flag picks
 * the bubble background. Text size and location dimming reach ProfileName and ProfileLocation
 * through composition locals, not through parameters.
 */
package ru.dalmenix.search2.core_ui.components.profiles.layouts

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.profiles.ProfileAvatar
import ru.dalmenix.search2.core_ui.components.profiles.ProfileLocation
import ru.dalmenix.search2.core_ui.components.profiles.ProfileName
import ru.dalmenix.search2.core_ui.components.profiles.StatusBubble
import ru.dalmenix.search2.presentation.ui.AvatarType
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * A null or blank status adds neither the bubble nor its gap; extra is called inside the row's
 * RowScope, so it can use weight or alignment beside the text column.
 */
@Composable
fun ProfileItemLayoutSmall(
    data: ProfileVO,
    status: String? = null,
    isStatusAlter: Boolean = false,
    padding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    isDense: Boolean = false,
    isInvisible: Boolean = false,
    extra: (@Composable (RowScope.() -> Unit))? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // isInvisible doubles as isAnonymous, so the avatar hides in step with the name text.
            ProfileAvatar(data = data, type = AvatarType.SMALL, isAnonymous = isInvisible)
            Spacer(modifier = Modifier.width(if (isDense) 10.dp else 12.dp))
            // Weight 1f gives this column whatever width the avatar, spacer and extra leave, so a
            // long name cannot push extra out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Dense mode takes 2sp off both lines: the name drops from 18 to 16 and the
                // location from 16 to 14.
                val nameSize = if (isDense) 16.sp else 18.sp
                val locationSize = if (isDense) 14.sp else 16.sp
                // When invisible, one fixed guest string replaces both name and location, so no
                // profile text is read.
                if (isInvisible) {
                    Text(text = stringResource(id = R.string.guest_invisible), style = MaterialTheme.typography.subtitle1.copy(fontSize = nameSize))
                } else {
                    CompositionLocalProvider(
                        LocalTextStyle provides MaterialTheme.typography.subtitle1.copy(fontSize = nameSize)
                    ) {
                        // The name's size comes from the provided text style (16sp dense, 18sp
                        // normal).
                        ProfileName(data = data)
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    CompositionLocalProvider(
                        LocalTextStyle provides MaterialTheme.typography.subtitle1.copy(fontSize = locationSize),
                        LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f
                    ) {
                        ProfileLocation(data = data, isDense = isDense, hasFlag = false)
                    }
                }
            }
            if (extra != null) {
                extra()
            }
        }
        // isNullOrBlank smart-casts status to a non-null String for StatusBubble.
        if (!status.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            // A null color leaves the background choice to StatusBubble.
            val bgColor =
                if (isStatusAlter) MainTheme.colors.profileBubbleBgAlter else null

            StatusBubble(text = status, color = bgColor)
        }
    }
}
