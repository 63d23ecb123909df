/*
 * Runs work posted through the gateway's eventBus, choosing a branch by kind. Kind 0 comes from
 * ErrorResultCallback2 and treats view as an ActionContext and data as an HttpError. Business
 * errors are mapped to a PaymentStatus and reported as a ValidationException, and other errors are
 * reported as ErrorHelper's exception, both through ErrorReporter to the context's sink. Any other
 * kind treats data as a PaymentViewModel and view as a fragment, logs the license-agreement tap
 * and opens the license URL.
 */
package pay.result

import actions.ActionContext
import actions.ErrorReporter
import analytics.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import payment2.ApiError
import payment.bridge.LoadingEvent
import payment.bridge.Session
import payment.bridge.SessionEvent
import app.checkout.PaymentStatus
import app.core2.ValidationException
import dialogs.HttpError
import mint.dating.R
import payment.ui.PaymentViewModel
import app.util.ErrorHelper

class ResultAction(val kind: Int, val data: Any, val view: Any?) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = view as ActionContext
                val action = context.action
                val sink = context.actionSink
                val error = data as HttpError
                if (ErrorHelper.isBusinessError(error)) {
                    // A business error that is not an ApiError has no details, so it falls to
                    // UnknownValidationProblem.
                    val apiError = if (error is ApiError) error else null
                    val details = apiError?.details
                    // Codes without a dedicated status stay an unknown validation problem
                    val status = if (details != null) {
                        // The mapping goes by enum position, so reordering the details enum
                        // changes the results: ordinal 7 gives InvalidAmount, and any ordinal
                        // above 12 throws NoWhenBranchMatchedException.
                        when (details.ordinal) {
                            0    -> PaymentStatus.AmountLimitExceeded
                            1    -> PaymentStatus.AmountMismatch
                            2, 3, 4, 10 -> PaymentStatus.UnknownValidationProblem
                            5    -> PaymentStatus.UnknownGateway
                            6    -> PaymentStatus.InsecureMerchantOrigin
                            7    -> PaymentStatus.InvalidAmount
                            8    -> PaymentStatus.InvalidCountry
                            9    -> PaymentStatus.InvalidCurrency
                            11   -> PaymentStatus.UnknownMerchant
                            12   -> PaymentStatus.UnknownMerchantOrigin
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        PaymentStatus.UnknownValidationProblem
                    }

                    // The cast runs for every business error, so an action that is not a
                    // Session throws here before anything is sent.
                    val session = action as Session
                    if (status == PaymentStatus.OK) {
                        sink.send(SessionEvent(session.token))
                        sink.send(LoadingEvent(false))
                    } else {
                        // A non-OK status reaches ErrorReporter wrapped in a ValidationException
                        // that carries it.
                        val validationException = ValidationException(status)
                        ErrorReporter.report(validationException, sink)
                    }

                    val throwable = Result.success(status).exceptionOrNull()
                    if (throwable != null) {
                        ErrorReporter.report(throwable, sink)
                    }
                } else {
                    // Non-business errors skip the status mapping and are reported as the exception
                    // ErrorHelper builds from them.
                    val result: Result<Unit> = Result.failure(ErrorHelper.toException(error))
                    // As in the business branch, this cast throws when the action is not a
                    // Session, before the error is reported.
                    val session = action as Session
                    val throwable = result.exceptionOrNull()
                    if (throwable != null) {
                        ErrorReporter.report(throwable, sink)
                    }
                }
            }

            else -> {
                // Reached for any kind other than 0.
                val viewModel = data as PaymentViewModel
                // The tap is reported to metrica before the activity is started.
                viewModel.metrica.report(AnalyticsEvent.LicenseAgreementTappedEvent)
                val fragment = view as androidx.fragment.app.z_2
                // The license address comes from a string resource and is opened with an
                // ACTION_VIEW intent, which leaves the choice of handler to the system.
                val intent = Intent("android.intent.action.VIEW", Uri.parse(fragment.getString(R.string.license_agreement_url)))
                fragment.startActivity(intent)
            }
        }
    }
}
