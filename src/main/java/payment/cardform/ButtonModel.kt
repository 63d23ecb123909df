/*
 * Describes the kinds of button a screen can show; every kind carries a label, and only the
 * loading kind adds a loading flag and a click callback.
 */
package payment.cardform

class ButtonModels {

    sealed class ButtonModel(
        val label: String,
    ) {
        class PrimaryButton(label: String) : ButtonModel(label)

        class SecondaryButton(label: String) : ButtonModel(label)

        class TextButton(label: String) : ButtonModel(label)

        class LoadingButton(
            label: String,
            val loading: Boolean,
            val onClick: () -> Unit,
        ) : ButtonModel(label)
    }
}
