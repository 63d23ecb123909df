/*
 * Defines the analytics events as subclasses of one abstract type, each holding an event name, a
 * map of string parameters and a description text. Events that carry no data get one prebuilt
 * value in a companion instance, while events with parameters are built by callers with their own
 * map. UserCardsUpdatedEvent fills in all three fields from an optional error. A sink such as
 * MetricaEventSink later reads the three properties and turns them into one report, so they are
 * all an event contributes.
 */
package analytics


/**
 * The primary constructor takes the map as given. MetricaEventSink merges it after its own shared
 * keys, so an event param named, for example, session_id replaces the shared value of that name.
 */
abstract class AnalyticsEvent(
    val name: String,
    val params: Map<String, String>,
    val description: String,
) {

    /**
     * Every event without data goes through here, so its params is emptyMap() and its report
     * carries only the sink's shared keys and the description.
     */
    constructor(name: String, description: String) : this(name, emptyMap(), description)

    /**
     * The constructor stays public, so callers may still build other StartSessionEvent values with
     * any name; instance is the one with the fixed name start_session.
     */
    class StartSessionEvent(name: String, description: String) : AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = StartSessionEvent(
                "start_session",
                "Платежная сессия запущена",
            )
        }
    }

    class CloseSessionEvent(name: String, description: String) : AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = CloseSessionEvent(
                "close_session",
                "Платежная сессия завершена",
            )
        }
    }

    class PaySuccessEvent(name: String, description: String) : AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = PaySuccessEvent(
                "pay_success",
                "Платеж прошел успешно",
            )
        }
    }

    class PayCancelEvent(name: String, description: String) : AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = PayCancelEvent(
                "pay_cancel",
                "Платеж отменен",
            )
        }
    }

    /**
     * Events with params have no companion instance, so each report needs a name, a map and a
     * description chosen by the caller; nothing here checks them.
     */
    class SessionParamsEvent(name: String, params: Map<String, String>, description: String) :
        AnalyticsEvent(name, params, description)

    class PaymentParamsEvent(name: String, params: Map<String, String>, description: String) :
        AnalyticsEvent(name, params, description)

    class PayClassicButtonClickEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = PayClassicButtonClickEvent(
                "pay_classic_button_click",
                "Клик по кнопке 'Yandex Pay Classic'"
            )
        }
    }

    /**
     * The only event that builds its own fields. result is success when error is null, and
     * otherwise error: plus the message. A message of timeout gives error: timeout, and a
     * Throwable with a null message gives error: null.
     */
    class UserCardsUpdatedEvent(error: Throwable?) :
        AnalyticsEvent(
            name = "pay_button_user_cards_updated",
            params = mutableMapOf("result" to if (error != null) "error: ${error.message}" else "success"),
            description = "Платежные карты пользователя обновлены",
        )

    /**
     * Same shape as SessionParamsEvent and PaymentParamsEvent; the separate types let callers tell
     * them apart by class, though send uses only name, params and description.
     */
    class PayButtonParamsEvent(name: String, params: Map<String, String>, description: String) :
        AnalyticsEvent(name, params, description)

    class PayButtonTappedEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = PayButtonTappedEvent(
                "pay_button_tapped",
                "Клик по кнопке 'Pay' на экране оплаты",
            )
        }
    }

    class CardSelectionTappedEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = CardSelectionTappedEvent(
                "card_selection_tapped",
                "Клик по кнопке выбора карты",
            )
        }
    }

    class CardParamsEvent(name: String, params: Map<String, String>, description: String) :
        AnalyticsEvent(name, params, description)

    class CardSelectionCancelledEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = CardSelectionCancelledEvent(
                "card_selection_cancelled",
                "Отмена выбора новой карты",
            )
        }
    }

    class LicenseAgreementTappedEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = LicenseAgreementTappedEvent(
                "license_agreement_tapped",
                "Клик на 'License Agreement'"
            )
        }
    }
    class AuthorizationRequestedEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = AuthorizationRequestedEvent(
                "authorization_requested",
                "Запрос авторизации"
            )
        }
    }
    class UserChangeAttemptEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = UserChangeAttemptEvent(
                "user_change_attempt",
                "Переход на экран авторизации после тапа на аватар"
            )
        }
    }
    /**
     * The name strings here differ from the class names, for example
     * authorization_happened_granted, so searches over reported data must use the string rather
     * than the class name.
     */
    class AuthorizationGrantedEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = AuthorizationGrantedEvent(
                "authorization_happened_granted",
                "Авторизация прошла успешно"
            )
        }
    }
    class AuthorizationCancelledEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = AuthorizationCancelledEvent(
                "authorization_happened_cancelled",
                "Авториазция отменена"
            )
        }
    }

    /**
     * Like CardParamsEvent, it carries caller-built params, and its name string comes from the
     * caller, not from this class.
     */
    class BindingParamsEvent(name: String, params: Map<String, String>, description: String) :
        AnalyticsEvent(name, params, description)

    class FetchCardEvent(name: String, description: String) : AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = FetchCardEvent(
                "fetch_card",
                "Синхронизация платежной карты. Запрос 'syncUserCard'"
            )
        }
    }

    /**
     * A separate type from FetchCardEvent, so the start and the end of a card sync arrive as two
     * reports with distinct names.
     */
    class FetchCardFinishedEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = FetchCardFinishedEvent(
                "fetch_card_finished",
                "Завершение синхронизации платежной карты"
            )
        }
    }

    class CardBindingCancelledEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = CardBindingCancelledEvent(
                "card_binding_cancelled",
                "Отмена привязки новой карты"
            )
        }
    }
    class CardBindingSuccessEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = CardBindingSuccessEvent(
                "card_binding_success",
                "Успешная привязка новой карты"
            )
        }
    }

    class CardBindingFailedEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = CardBindingFailedEvent(
                "card_binding_failed",
                "Ошибка привязки новой карты"
            )
        }
    }

    /**
     * Its name, card_binding_3ds_required, is the value sent as the report's event name; the class
     * itself never appears in a report.
     */
    class CardBinding3dsRequiredEvent(name: String, description: String) :
        AnalyticsEvent(name, description) {
        companion object {
            @JvmField
            val instance = CardBinding3dsRequiredEvent(
                "card_binding_3ds_required",
                "Запрос на 3DS авторизацию при привязке новой карты"
            )
        }
    }
}
