/*
 * Holds top-level helpers that tie callbacks and lifecycles to coroutines and format values for
 * display. The suspend bridges wrap callback APIs in suspendCoroutine or
 * suspendCancellableCoroutine and let helper callback objects resume them. The dialog helpers skip
 * showing once the FragmentManager has saved state. setRequestKeyAndShow and deliverResultToParent
 * share the "FRAGMENT_WITH_RESULT_KEY" argument to route a result back. The formatters group
 * digits, round decimals and pick plural string resources by trailing digits.
 */
@file:JvmName("UiExtensionsKt")

package app.links

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.BaseTransparentDialogFragment
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import mint.dating.R
import org.joda.time.Period
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.client.api.TaborHttpClient
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.widgets.CountryData

/**
 * Runs in the view owner's scope, so the whole loop ends with the view. The block restarts each
 * time the view lifecycle reaches state. Reading viewLifecycleOwner throws when there is no view.
 */
fun Fragment.launchAndRepeatWithViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state, block)
    }
}

/**
 * rememberUpdatedState swaps in a new onEvent on recomposition without restarting. The collection
 * restarts only when the flow, owner or state changes, and stops below state, RESUMED by default.
 */
@Composable
fun <T> Flow<T>.collectWithLifecycle(
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    onEvent: suspend (T) -> Unit,
) {
    val owner = LocalLifecycleOwner.current
    val currentOnEvent = rememberUpdatedState(onEvent)
    LaunchedEffect(this, owner, state) {
        owner.repeatOnLifecycle(state) {
            this@collectWithLifecycle.collect { currentOnEvent.value(it) }
        }
    }
}

/**
 * A blank url resumes with null without calling the loader. Otherwise BitmapResumeTargetAlt
 * resumes the non-cancellable continuation.
 */
internal suspend fun ImageLoader.loadImageSuspend(url: String): Bitmap? = suspendCoroutine {
    if (url.isBlank()) {
        it.resume(null)
    } else {
        loadImageToTarget(BitmapResumeTargetAlt(it), url)
    }
}

/**
 * Keeps every character Char.isDigit accepts; for example "+7 (912) 345" gives "7912345".
 */
inline fun String.digitsOnly(): String = filter { it.isDigit() }

/**
 * AsyncRequestCallback receives a scope built from the continuation's context and finishes the
 * call. The result is typed Any, so callers cast it.
 */
suspend fun CoreTaborClient.requestSuspend(data: Any?, command: TaborCommand): Any {
    return suspendCancellableCoroutine { continuation ->
        val scope = CoroutineScope(continuation.context)
        request(data, command, AsyncRequestCallback(scope, continuation, command))
    }
}

fun showDialogIfNotShown(
    dialog: DialogFragment,
    manager: FragmentManager,
    tag: String?,
) {
    // An existing fragment under a non-null tag counts as already shown. A null tag skips this
    // check, but the saved-state check still applies.
    if (tag != null && manager.findFragmentByTag(tag) != null) return
    dialog.showIfNotStateSaved(manager, tag)
}

suspend fun TaborHttpClient.executeSuspend(request: TaborHttpRequest): Any {
    return suspendCancellableCoroutine { continuation ->
        execute(request, HttpContinuationCallback(continuation, request))
    }
}

inline fun ImageView.setOnlineStatus(status: OnlineStatus) {
    OnlineStatusIcons.setStatus(this, status)
}

/**
 * Posts bundle to the parent FragmentManager under the key that setRequestKeyAndShow stored.
 * Without that argument nothing is delivered.
 */
inline fun DialogFragment.deliverResultToParent(bundle: Bundle) {
    arguments?.getString("FRAGMENT_WITH_RESULT_KEY")
        ?.let { key -> parentFragmentManager.setFragmentResult(key, bundle) }
}

/**
 * @return true if dialog was shown
 */
fun DialogFragment.showIfNotStateSaved(
    manager: FragmentManager,
    tag: String?,
): Boolean {
    // Once state is saved, show would fail with an IllegalStateException, so the dialog is dropped
    // and false is returned.
    if (manager.isStateSaved) return false
    show(manager, tag)
    return true
}

fun DialogFragment.setRequestKeyAndShow(
    manager: FragmentManager,
    key: String,
) {
    // Existing arguments are reused, so values already set survive. The key is stored even if the
    // show below is skipped.
    val arguments = this.arguments ?: Bundle()
    arguments.putString("FRAGMENT_WITH_RESULT_KEY", key)
    this.arguments = arguments
    showIfNotStateSaved(manager, null)
}

/**
 * Inserts a space before each third digit from the right; for example 1234567 gives "1 234 567".
 */
fun formatNumberGrouped(number: Int): String {
    var temp = number.toString()
    var len = temp.length
    while (len - 3 > 0) {
        temp = temp.substring(0, len - 3) + " " + temp.substring(len - 3)
        len -= 3
    }
    return temp
}

fun TextView.setTextOrHide(text: String) {
    setText(text)
    // Blank text, whitespace included, is still set, but the view is made GONE and takes no layout
    // space.
    visibility = if (text.isBlank()) View.GONE else View.VISIBLE
}

/**
 * Two exact messages map to localized chat errors. Any other non-blank message passes through, and
 * blank input gives null.
 */
fun localizeErrorMessage(context: Context, message: String): String? {
    if (message.equals("Message sending error")) {
        return context.getString(R.string.fragment_chat_error_message_send_failed)
    } else if (message.equals("Message sending error: the user has blocked you.")) {
        return context.getString(R.string.fragment_chat_error_message_ignored)
    } else {
        if (!message.isBlank()) return message else return null
    }
}

fun Country.countryToIdName(context: Context): IdNameData {
    val nameResId = CountryData.countryNameResIds.get(this)
    val name = if (nameResId != null) context.getString(nameResId) else ""
    // The id is the enum ordinal. A country with no name resource gets an empty name.
    return IdNameData(ordinal, name)
}

fun Drawable.drawWithBounds(canvas: Canvas, bounds: Rect) {
    this.setBounds(bounds)
    this.draw(canvas)
}

/**
 * Total number of days, counting a year as 365 days and a month as 30 days.
 */
@JvmName("toDays")
fun Period.toTotalDays(): Int = days + weeks * 7 + months * 30 + years * 365

fun Double.formatDecimalSmart(): String {
    // Values within 0.004 of a whole number print without decimals, others with two, in the
    // default locale; for example 1.9995 gives "2" and 2.5 gives "2.50".
    return if (abs(Math.round(this) - this) < 0.004f) String.format("%.0f", this) else String.format("%.2f", this)
}

fun BigDecimal.formatDecimalPlain(scale: Int): String {
    val scaled = this.setScale(scale, RoundingMode.HALF_UP)
    // Rounds half up, then drops trailing zeros without an exponent; for example 12.3450 at scale
    // 2 gives "12.35" and 1200 stays "1200". A zero result prints as "0".
    return (if (scaled.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else scaled.stripTrailingZeros()).toPlainString()
}

fun Period.formatPeriod(
    context: Context,
    outputYearNumber: Boolean = true,
    altWeek: Boolean = false,
): String {
    // Reads only the years, months, weeks and days fields without normalizing, so 14 months stays
    // 14 months. A zero period gives an empty string.
    val builder = StringBuilder()
    // The plural form depends on the last digit: 21 takes year_1, 23 takes year_2_4, 25 takes
    // year_5. Month and day counts ending in 11 to 14 take month_5 and day_5.
    if (years != 0) {
        // The number is left out only for a count of 1 when outputYearNumber is false, so one year
        // then reads as the bare word.
        if (years > 1 || outputYearNumber) {
            builder.append(years).append(' ')
        }
        if (years % 10 == 1) {
            builder.append(context.getString(R.string.readable_period_year_1))
        } else if (years % 10 in 2..4) {
            builder.append(context.getString(R.string.readable_period_year_2_4))
        } else {
            builder.append(context.getString(R.string.readable_period_year_5))
        }
    }

    if (months != 0) {
        // The space goes before a part only when an earlier part was written, so the text never
        // starts with a space.
        if (years != 0) {
            builder.append(' ')
        }
        if (months > 1 || outputYearNumber) {
            builder.append(months).append(' ')
        }
        if (months % 10 == 1 && months % 100 != 11) {
            builder.append(context.getString(R.string.readable_period_month_1))
        } else if (months % 10 in 2..4 && months % 100 !in 12..14) {
            builder.append(context.getString(R.string.readable_period_month_2_4))
        } else {
            builder.append(context.getString(R.string.readable_period_month_5))
        }
    }

    if (weeks != 0) {
        if (years != 0 || months != 0) {
            builder.append(' ')
        }
        if (weeks > 1 || outputYearNumber) {
            builder.append(weeks).append(' ')
        }
        if (weeks % 10 == 1) {
            // altWeek swaps only the form used for counts ending in 1.
            builder.append(
                context.getString(
                    if (altWeek == false) R.string.readable_period_week_1
                    else R.string.readable_period_week_1b
                )
            )
        } else if (weeks % 10 in 2..4) {
            builder.append(context.getString(R.string.readable_period_week_2_4))
        } else {
            builder.append(context.getString(R.string.readable_period_week_5))
        }
    }

    if (days != 0) {
        if (years != 0 || months != 0 || weeks != 0) {
            builder.append(' ')
        }
        if (days > 1 || outputYearNumber) {
            builder.append(days).append(' ')
        }
        if (days % 10 == 1 && days % 100 != 11) {
            builder.append(context.getString(R.string.readable_period_day_1))
        } else if (days % 10 in 2..4 && days % 100 !in 12..14) {
            builder.append(context.getString(R.string.readable_period_day_2_4))
        } else {
            builder.append(context.getString(R.string.readable_period_day_5))
        }
    }

    return builder.toString()
}

fun Period.formatDaysTotal(context: Context): String {
    val builder = StringBuilder()
    // Uses the same weights as toTotalDays; for example 1 year 2 months gives 425, printed as "425
    // " plus day_5. Totals of 1 or less print no number.
    val days = this.days + this.weeks * 7 + this.months * 30 + this.years * 365

    if (days > 1) {
        builder.append(days).append(' ')
    }

    // Totals ending in 11 to 14 map to 5 first, so 111 takes day_5 while 121 takes day_1.
    when (if (days % 100 in 11..14) 5 else days % 10) {
        1 ->
            builder.append(context.getString(R.string.readable_period_day_1))

        in 2..4 ->
            builder.append(context.getString(R.string.readable_period_day_2_4))

        else ->
            builder.append(context.getString(R.string.readable_period_day_5))
    }
    return builder.toString()
}

fun Int.formatIntegerGrouped(): String {
    // The grouping separator is a space whatever the locale; for example 1234567 gives "1 234
    // 567".
    val symbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }
    val formatter = DecimalFormat("#,###", symbols)
    return formatter.format(this)
}

/**
 * Runs block in the fragment's lifecycle scope once the fragment is at least started; the block
 * suspends while the fragment is stopped and is cancelled when it is destroyed.
 */
@Suppress("DEPRECATION")
fun Fragment.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchWhenStarted(block)
