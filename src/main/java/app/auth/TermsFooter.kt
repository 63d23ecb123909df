package app.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppTypography
import app.theme.appTextStyle
import mint.dating.R

@Composable
fun TermsFooter(
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
    onHelp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 14.dp, bottom = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Supplies the default text style and content color for everything renderTerms emits.
        CompositionLocalProvider(
            LocalTextStyle provides appTextStyle(
                LocalAppTypography.current.body.copy(letterSpacing = 0.4.sp, lineHeight = 16.sp),
            ),
            LocalContentColor provides colorResource(R.color.v3_gray700),
        ) {
            renderTerms(onTerms, onPrivacy, onHelp)
        }
    }
}
