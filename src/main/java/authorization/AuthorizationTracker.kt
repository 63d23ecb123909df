package authorization

import java.util.UUID
import ru.dalmenix.search2.utils.MetricaRepository

/**
 * Analytics of one authorization screen. A session is one view of the screen: it starts when the
 * screen is shown, counts the time the screen is in front, and ends with a close event when the
 * screen goes away. Errors get an occurrence that is reported once, when the user is shown it.
 */
class AuthorizationTracker(
    val variant: AuthorizationScreenVariant,
    val kind: AuthorizationScreenKind,
    val analytics: MetricaRepository,
    private val clock: () -> Long = ElapsedRealtimeSupplier,
) {
    /** Clicks that are reported with the context of the current session. */
    enum class Event {
        FORGOT_PASSWORD_CLICK,
        REGISTRATION_CLICK,
    }

    /**
     * One view of the screen. resumedAt is null while the screen is paused; activeMillis holds the
     * time in front up to the last pause.
     */
    class Session(
        val context: AuthorizationViewContext,
        var resumedAt: Long?,
        var activeMillis: Long = 0L,
    )

    private var session: Session? = null
    private val reportedOccurrences = HashSet<String>()
    private val reportedSuccesses = HashSet<AuthorizationViewContext>()

    fun currentSession(): Session? = session

    /**
     * Starts a session on the first show; a later show of the same session only resumes its clock.
     */
    fun onScreenShown() {
        val current = session
        if (current == null) {
            val context = AuthorizationViewContext(variant.value, UUID.randomUUID().toString())
            session = Session(context, clock())
            analytics.authorizationScreenView(kind, context)
        } else if (current.resumedAt == null) {
            current.resumedAt = clock()
        }
    }

    fun onScreenPaused() {
        val current = session ?: return
        val resumedAt = current.resumedAt ?: return
        current.activeMillis += clock() - resumedAt
        current.resumedAt = null
    }

    /**
     * Ends the session with a close event carrying the time the screen was in front.
     */
    fun release() {
        onScreenPaused()
        val current = session ?: return
        analytics.authorizationScreenClose(kind, current.context, current.activeMillis)
        session = null
    }

    /**
     * Creates an error occurrence. A null context means the error is not tied to a login attempt
     * (a form check), so the current session's context is used; with no session there is nothing
     * to report and null is returned. The occurrence is reported by [onErrorShown].
     */
    fun reportError(context: AuthorizationViewContext?, type: ErrorType): AuthorizationErrorOccurrence? {
        val errorContext = context ?: session?.context ?: return null
        return AuthorizationErrorOccurrence(errorContext, type, UUID.randomUUID().toString())
    }

    /**
     * Reports an occurrence when the user is shown it, only once for each occurrence id.
     */
    fun onErrorShown(occurrence: AuthorizationErrorOccurrence?) {
        if (occurrence == null || !reportedOccurrences.add(occurrence.id)) {
            return
        }
        analytics.loginError(occurrence.context, occurrence.kind)
    }

    /**
     * Reports a successful login once per session view.
     */
    fun reportSuccess(attempt: AuthorizationLoginAttempt?) {
        if (attempt != null && reportedSuccesses.add(attempt.context)) {
            analytics.loginSuccess(attempt.context, attempt.rememberMeEnabled)
        }
    }

    /**
     * The context that [event] of the current session is reported with; null without a session,
     * so a click before the screen was shown is not reported.
     */
    fun createEvent(event: Event): AuthorizationViewContext? {
        return session?.context
    }

    fun trackRegistrationClick() {
        val context = createEvent(Event.REGISTRATION_CLICK) ?: return
        analytics.loginRegistrationClick(context)
    }
}
