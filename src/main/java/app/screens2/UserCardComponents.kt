/*
 * Builds the card for one user. UserCard turns a CommunicateSample.Profile into a ProfileVO, then
 * lays out the name, a flag-and-city row, an optional status label and a write button. The same
 * ProfileVO goes to both callbacks: a tap on the card body opens the profile, and the button
 * starts a conversation. CountryFlagRow and StatusLabel use only what is passed to them and the
 * theme locals.
 */
package app.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorsLocal
import app.theme.ThemeTypographyLocal
import app.theme.isDarkTheme
import app.ui.compose.HorizontalSpacer
import app.ui.compose.VerticalSpacer
import app.vo.ProfileVO
import mint.dating.R
import ru.dalmenix.search2.commands.CommunicateSample
import ru.dalmenix.search2.data.enums.Country

private val userCardShape = RoundedCornerShape(16.dp)
private val statusLabelShape = RoundedCornerShape(12.dp)

@Composable
fun UserCard(
    user: CommunicateSample.Profile,
    onProfileClick: (ProfileVO) -> Unit,
    onStartConversationClick: (ProfileVO) -> Unit,
    modifier: Modifier = Modifier
) {
    val avatar = user.avatar.toSmall()!!
    // A blank small avatar URL is stored as null, so the ProfileVO never carries an empty URL.
    // isOwner is always false for these cards.
    val profile = ProfileVO(
        id = user.id,
        isOwner = false,
        avatarUrl = avatar.takeUnless { it.isBlank() },
        name = user.userName,
        gender = user.gender,
        age = user.age,
        country = user.country,
        city = user.cityName,
        onlineStatus = user.onlineStatus,
        lastVisitTime = user.lastVisitTime,
        status = user.status
    )

    val darkTheme = isDarkTheme()
    val shape = userCardShape
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        color = ThemeColorsLocal.current.background,
        contentColor = ThemeColorsLocal.current.textPrimary
    ) {
        // The click handler sits on the Column, so a tap on the name, location or status opens the
        // profile. The TextButton inside handles its own taps and calls onStartConversationClick
        // instead.
        Column(modifier = Modifier.clickable { onProfileClick(profile) }) {
            Text(text = user.userName)
            CountryFlagRow(profile = profile)
            StatusLabel(text = user.status)
            TextButton(onClick = { onStartConversationClick(profile) }) {
                // The label uses the primary text colour in the dark theme and the accent colour
                // otherwise. The theme check is the isDarkTheme value read once above.
                Text(
                    text = stringResource(R.string.service_write_me_text),
                    color = if (darkTheme) {
                        ThemeColorsLocal.current.textPrimary
                    } else {
                        ThemeColorsLocal.current.accent
                    }
                )
            }
        }
    }
}

@Composable
internal fun StatusLabel(
    text: String,
    modifier: Modifier = Modifier,
    weight: Dp = 8.dp
) {
    // A blank status draws nothing, not even the spacer, so the card gets no empty gap. Otherwise
    // weight sets the height of the spacer above the label, 8dp by default.
    if (text.isBlank()) return
    VerticalSpacer(weight)
    Surface(
        modifier = modifier,
        shape = statusLabelShape,
        color = ThemeColorsLocal.current.statusBackground,
        contentColor = ThemeColorsLocal.current.textPrimary
    ) {
        Text(text = text)
    }
}

@Composable
internal fun CountryFlagRow(
    profile: ProfileVO
) {
    // Abkhazia and Unknown map to no code, so no flag is built and only the city is shown.
    val code = when (profile.country) {
        Country.Armenia -> "AM"
        Country.Azerbaijan -> "AZ"
        Country.Belarus -> "BY"
        Country.Bulgaria -> "BG"
        Country.CzechRepublic -> "CZ"
        Country.Estonia -> "EE"
        Country.France -> "FR"
        Country.Georgia -> "GE"
        Country.Germany -> "DE"
        Country.Israel -> "IL"
        Country.Italy -> "IT"
        Country.Kazakhstan -> "KZ"
        Country.Kyrgyzstan -> "KG"
        Country.Latvia -> "LV"
        Country.Lithuania -> "LT"
        Country.Moldova -> "MD"
        Country.Poland -> "PL"
        Country.Romania -> "RO"
        Country.Russia -> "RU"
        Country.Tajikistan -> "TJ"
        Country.Turkmenistan -> "TM"
        Country.Ukraine -> "UA"
        Country.UnitedKingdom -> "GB"
        Country.UnitedStates -> "US"
        Country.Uzbekistan -> "UZ"
        Country.Unknown, Country.Abkhazia -> ""
    }
    // Each letter of the country code becomes its regional indicator symbol, so the pair renders as a flag
    val flag = buildString {
        for (ch in code) {
            // Adding 127397 to an upper-case letter's code gives its regional indicator. For
            // example, 'U' is 85 and becomes 127482 (U+1F1FA), so "US" yields two code points that
            // render as one flag.
            appendCodePoint(ch.code + 127397)
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        // The flag and its 4dp gap appear only when a code exists. The city text fills the rest of
        // the row through weight(1f).
        if (flag.isNotEmpty()) {
            Text(
                text = flag,
                style = ThemeTypographyLocal.current.text12
            )
            HorizontalSpacer(4.dp)
        }

        Text(
            text = profile.city,
            modifier = Modifier.weight(1f),
            color = ThemeColorsLocal.current.textSecondary,
            style = ThemeTypographyLocal.current.text13
        )
    }
}
