/*
 * Draws a full-screen, centred error state: a decorative alert icon, a title, a body text and one
 * action button, stacked top to bottom with fixed gaps. Callers supply the body text, button label
 * and click handler. They may also override the title and the button background, which otherwise
 * come from a string resource and MainTheme. Button colours are built here from that single
 * background value, so the button keeps the same colour when pressed.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import app.theme.ButtonColors
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * The title and backgroundColor defaults are read from string resources and MainTheme while the
 * function runs in composition, so they follow the current locale and whichever theme is in scope.
 */
@Composable
fun SympathyError(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.fenbefen_search_error_no_photo_title),
    text: String,
    buttonText: String,
    backgroundColor: Color = MainTheme.colors.backgroundButtonsBrand1,
    onButtonClick: () -> Unit,
) {
    // The caller's modifier comes first, so fillMaxSize and the main background are added after
    // anything the caller passed. The children are centred both vertically and horizontally in the
    // full area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MainTheme.colors.backgroundMain),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription keeps accessibility services from announcing the icon, which
        // only decorates the title below it.
        Image(
            painter = painterResource(R.drawable.ic_connection_alert),
            contentDescription = null
        )
        // The gaps are 16 dp below the icon, 16 dp between the two texts and 24 dp above the
        // button.
        Spacer(Modifier.height(16.dp))
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = MainTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = MainTheme.typography.text20M
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 24.dp),
            color = MainTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = MainTheme.typography.text16
        )
        Spacer(Modifier.height(24.dp))
        // The same background is used for the default and pressed states
        val colors = ButtonColors(
            content = Color.White,
            background = backgroundColor,
            backgroundActive = backgroundColor
        )
        // The button spans the column's width instead of taking its size's fixed width.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = buttonText,
            size = ButtonSize.L,
            style = ButtonStyle.CUSTOM,
            colors = colors,
            fixedWidth = false,
            onClick = onButtonClick
        )
    }
}

@Preview
@Composable
private fun SympathyErrorPreview() {
    MainTheme {
        // The preview overrides the title, leaves backgroundColor at its theme default and passes
        // a click handler that does nothing.
        SympathyError(
            modifier = Modifier,
            title = "Вы можете добавить пол, возраст и город в Анкету, чтобы пользователи лучше вас находили",
            text = "Чтобы использовать поиск, нужен аккаунт. Зарегистрируйтесь или войдите в существующий, чтобы начать поиск.",
            buttonText = "Зарегистрироваться или войти",
            onButtonClick = {},
        )
    }
}
