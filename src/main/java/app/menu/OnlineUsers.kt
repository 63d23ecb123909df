/*
 * Renders a tappable strip that shows how many users of one gender are online: a gender icon, the
 * count formatted by CountFormatter, and a matching label. The viewer's gender picks which gender
 * is shown. That one choice drives the icon, the visible label and the click label, so they always
 * agree.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.feed.post.CountFormatter
import app.theme.LocalTypography
import app.theme.ThemeColors
import androidx.compose.foundation.layout.Spacer
import ru.dalmenix.structures.enums.Gender
import mint.dating.R

/**
 * The outer row only fills the width and centers its content vertically. The rounded background,
 * click handling and padding all sit on the inner row.
 */
@Composable
fun drawOnlineUsers(count: Int, gender: Gender, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Female users see the male online count, all others the female one
        val male = gender == Gender.Female
        // Padding comes after clickable, so the 4dp inset is part of the tap target and the whole
        // rounded 8dp background responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(colorResource(R.color.tabor_users_online_rect_default), RoundedCornerShape(8.dp))
                .clickable(
                    onClickLabel = stringResource(if (male) R.string.onlineMaleUsersText else R.string.onlineFemaleUsersText),
                    role = Role.Button,
                    onClick = onClick,
                )
                .padding(4.dp, 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null contentDescription; the label text beside it carries the
            // meaning.
            Image(
                painter = painterResource(if (male) R.drawable.ui_gender_male else R.drawable.ui_gender_female),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Spacer(Modifier.width(8.dp))
            // A fresh CountFormatter is created on each recomposition to turn the raw count into
            // display text.
            Text(
                text = CountFormatter().formatCount(count),
                color = ThemeColors.current.text,
                style = LocalTypography.current.text14,
            )
            Spacer(Modifier.width(6.dp))
            // This is the same string used as the click label above, so the spoken action matches
            // the visible text.
            Text(
                text = stringResource(if (male) R.string.onlineMaleUsersText else R.string.onlineFemaleUsersText),
                color = ThemeColors.current.text,
                style = LocalTypography.current.text14,
            )
        }
    }
}
