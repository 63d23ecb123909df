/*
 * Shows the current country in a labelled input inside a card, and turns a tap on it into a
 * request to choose a country. The field's text follows the country parameter through an effect.
 * Both the arrow icon and a covering overlay call onCountryChoose with that parameter.
 */
package profile.day.configuration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.velsavik.ui.CardPlate
import app.theme.AppThemes
import app.ui.textfield.TextInput2
import mint.dating.R

@Composable
internal fun CountryChoose(
    country: String,
    onCountryChoose: (String) -> Unit
) {
    // Seeded once with country; later changes of country reach it only through the effect below.
    val state = rememberTextFieldState(country)
    // Wrapping the callback lets the remembered click lambdas call the newest onCountryChoose
    // without being rebuilt when the caller passes a new lambda.
    val onCountryChooseState = rememberUpdatedState(onCountryChoose)
    // Reruns when country changes and rewrites the field only if its text differs, so an equal
    // value leaves the cursor alone; going from empty to Norway replaces the text and puts the
    // cursor after the last letter.
    LaunchedEffect(country) {
        if (state.text.toString() != country)
            state.setTextAndPlaceCursorAtEnd(country)
    }

    CardPlate(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Stacks the overlay, sized to this Box, above the input; the clip gives its tap feedback
        // the theme's medium shape.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            TextInput2(
                state = state,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.country_search_parameter_country),
                placeholder = stringResource(R.string.country_search_parameter_country),
                rightIcon = painterResource(R.drawable.ic_new_arrow_down_24dp),
                onRightClick = remember(onCountryChooseState, country) {
                    // Rebuilt only when country changes, and passes the country parameter, not the
                    // field's current text.
                    fun() {
                        onCountryChooseState.value(country)
                    }
                },
            )
            // Overlay over the whole field so any tap opens the country chooser
            Box(
                modifier = Modifier.matchParentSize()
                    .clip(AppThemes.shapes.current.medium)
                    .clickable(
                        onClick = remember(onCountryChooseState, country) {
                            fun() {
                                onCountryChooseState.value(country)
                            }
                        }
                    )
            )
        }
    }
}
