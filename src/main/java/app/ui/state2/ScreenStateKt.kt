/*
 * rememberScreenState gets a ScreenState for key by passing the current ThemeHelper and
 * ScreenState.Default to calculate.
 */
package app.ui.state2

import androidx.compose.runtime.Composable
import f3.j_2

@Composable
fun rememberScreenState(key: Any?): ScreenState =
    calculate(key, ThemeHelper.current, ScreenState.Default, null, j_2.a_2.b)
