package app.extensions

import androidx.annotation.DrawableRes

/**
 * A one-button dialog held in a view model's state: a message under an icon, and a button that
 * runs onButtonClick.
 */
data class DialogData(
    val message: String,
    @DrawableRes val iconRes: Int,
    val buttonTitle: String,
    val onButtonClick: () -> Unit
)
