/*
 * Handles navigation actions: a Toggle sends an avatar-update analytics event and then sets the
 * payment SDK's icon to the chosen drawable, while Reset does nothing.
 */
package app.pay

import analytics.AnalyticsEvent
import pay.result.PaySdk
import payment.cardform.NavigationEvent

class AvatarUpdateHandler(
    val dependencies: PayDependencies
) : (NavigationEvent.Action) -> Unit {

    override fun invoke(payload: NavigationEvent.Action) {
        when (payload) {
            NavigationEvent.Action.Reset -> {
            }
            is NavigationEvent.Action.Toggle -> {
                dependencies.metrica.send(
                    AnalyticsEvent.CardParamsEvent(
                        name = "pay_button_user_avatar_updated",
                        params = mapOf(
                            "has_avatar" to (payload.option.let {
                                // A dark option counts as no avatar, so has_avatar is "false" when
                                // dark is true or drawable is null.
                                if (it.dark) null else it.drawable
                            } != null).toString()
                        ),
                        message = "Аватар пользователя обновлен"
                    )
                )
                // Throws if the SDK instance is null, but only after the analytics event above has
                // been sent.
                val sdk = PaySdk.instance
                    ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
                sdk.icon.value =
                    payload.option.let {
                        if (it.dark) null else it.drawable
                    }
            }
        }
    }
}
