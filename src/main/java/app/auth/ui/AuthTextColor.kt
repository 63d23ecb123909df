package app.auth.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import mint.dating.R

/**
 * The grey of the login screen's secondary text (remember row, forgot-password and support links):
 * light grey on a dark system theme, dark grey otherwise, as the login form provides it.
 */
@Composable
fun authTextColor(): Color =
    colorResource(if (isSystemInDarkTheme()) R.color.v3_gray300 else R.color.v3_gray700)
