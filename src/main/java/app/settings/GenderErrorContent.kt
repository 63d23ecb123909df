/*
 * Compose content for an AnimatedVisibility block that shows the gender-change error message. It
 * uses the localized string, 16dp and 0dp padding, the theme's text color read from
 * AppThemes.LocalColors, and 12sp text. The scope and changed arguments are not used, and the
 * composer goes straight to TextComposable.
 */
package app.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings2.TextComposable
import app.layout.PaddingModifiers
import app.modifier.Modifier2
import app.theme.AppThemes
import app.resources.StringResources
import mint.dating.R

/**
 * Written as a plain Function3 so that ComposeLambdas can wrap one shared instance.
 */
class GenderErrorContent : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Trailing numbers are the Compose compiler's changed and default masks
        TextComposable(
            StringResources.stringResource(R.string.settings_change_gender_error, composer),
            PaddingModifiers.padding(16.dp, 0.dp, 2, Modifier2.ModifierCompanion),
            composer.consume(AppThemes.LocalColors).textColor,
            12.sp,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3120,
            0,
            131056
        )
    }
}
