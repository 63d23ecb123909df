/*
 * Default subtitle content for FileSelectContent, drawing CountryFlag for the profile.
 */
package app.ui.content2

import androidx.compose.runtime.Composable
import app.vo.ProfileVO
import app.profile.view.CountryFlag

@Composable
internal fun DefaultButtonContent(state: ProfileVO) {
    CountryFlag(state)
}
