/*
 * Collects top-level extension helpers that compile into one JVM class named ExtensionsKt and keep
 * no state of their own. Several helpers turn callback APIs into suspend functions: Coil,
 * ImageLoader, CoreTaborClient, UFileSystem and TaborHttpClient. Each one resumes a continuation
 * from its callbacks and raises failures as TaborErrorException. Others are text-field input
 * filters, plural-aware formatting of Joda Period values from string resources, and number, money
 * and duration formatting. The rest are small View, Fragment and LiveData helpers. The
 * DialogFragment result helpers share one arguments key: showWithResult writes it, and
 * isWithResult and setResult read it, so setResult only delivers after showWithResult has run.
 */
@file:JvmName("ExtensionsKt")

package ru.dalmenix.search2

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.text.InputFilter
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Period

import ru.dalmenix.search.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.client.api.TaborHttpClient
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.TaborErrorException
import org.quanotro.data_provider.DataProvider
import org.quanotro.u_file_system.UCallback
import org.quanotro.u_file_system.UFileSystem
import org.quanotro.u_file_system.UPath
import org.quanotro.utils.ServiceLocator
import app.links.ServiceDelegate
import ru.dalmenix.search.Utils
import ru.dalmenix.search2.widgets.CountryDictionary
import ru.dalmenix.search2.widgets.TaborImageView

/**
 * Estimates the screen diagonal in inches from pixels divided by physical dpi on each axis. For
 * example, 1200x1920 at 213 dpi gives 5.63 and 9.01 inches, so a diagonal of about 10.6.
 */
fun Activity.isTablet(): Boolean
{
    val screenInches = try {
        val dm = resources.displayMetrics

        val yi = dm.heightPixels / dm.ydpi

        val xi = dm.widthPixels / dm.xdpi

        sqrt((xi * xi + yi * yi).toDouble())
    }
    catch (ex: Exception)
    {
        // This return leaves the whole function, so any failure while reading display metrics
        // reports a non-tablet.
        return false
    }

    // Both checks must pass: a 7-inch-plus panel still counts as a phone when the resource flag is
    // false.
    return screenInches >= 7.0 && resources.getBoolean(R.bool.is_tablet)
}

val Context.isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Being reified, the type argument alone selects the class passed to ServiceLocator, as in
 * getService<Foo>().
 */
inline fun <reified Service> getService(): Service
{
    return ServiceLocator.getService(Service::class.java)
}

/**
 * Hands the reified class to ServiceDelegate, so a property can declare its service type without
 * passing a Class object.
 */
inline fun <reified Service : Any> lazyService(): ServiceDelegate<Service> = ServiceDelegate(Service::class.java)

/**
 * Enqueues the request on Coil's shared loader and returns its Disposable, so callers such as
 * recycled list items can cancel a stale load.
 */
fun TaborImageView.load(url: String?): Disposable
{
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url ?: "")
        .target(object : Target {
            override fun onSuccess(result: Drawable)
            {
                this@load.setDrawable(result)
            }
        })
        .build()
    return loader.enqueue(request)
}

/**
 * pos must lie in 0..length, otherwise substring throws. For example, "1225".insert(2, '/') gives
 * "12/25".
 */
fun String.insert(pos: Int, ch: Char): String = this.substring(0, pos) + ch + this.substring(pos)

fun DigitsFilter(): InputFilter
{
    // Rebuilds the full text the field would hold after the edit: text before destStart, the new
    // source, then text after destEnd. Returning "" rejects the edit and null accepts it
    // unchanged.
    return InputFilter { source, _, _, dest, destStart, destEnd ->
        val prefix = if (dest.length > 0) dest.subSequence(0, destStart).toString() else ""
        val suffix = if (destEnd < dest.length) dest.subSequence(destEnd, dest.length).toString() else ""
        val yu = prefix + source + suffix

        // isDigitsOnly is true for an empty string, so clearing the field is always allowed.
        if (!TextUtils.isDigitsOnly(yu)) return@InputFilter ""
        val temp2 = "- .,"
        for (i in 0 until temp2.length)
        {
            if (yu.contains(temp2[i])) return@InputFilter ""
        }
        null
    }
}

/**
 * Фильтр формирует дату в формате `мм/гг`.
 */
fun ExpDateFilter(textView: EditText): InputFilter
{
    // Uses the same reconstruction as DigitsFilter. isGrowing separates typing from deleting, so
    // backspacing over the slash does not bring it back.
    return InputFilter { source, _, _, dest, destStart, destEnd ->
        val prefix = if (dest.length > 0) dest.subSequence(0, destStart).toString() else ""
        val suffix = if (destEnd < dest.length) dest.subSequence(destEnd, dest.length).toString() else ""
        val yu = prefix + source + suffix
        val isGrowing = yu.length > dest.length

        val temp2 = "- .,"
        for (i in 0 until temp2.length)
        {
            if (yu.contains(temp2[i])) return@InputFilter ""
        }

        if (!TextUtils.isDigitsOnly(yu.replace("/", ""))) return@InputFilter ""
        // Example: the field holds "1" and the user types "2", giving "12". The posted setText
        // makes it "12/" and moves the caret to the end. That setText passes through this filter
        // again and is accepted.
        if (isGrowing && yu.length >= 2 && !yu.contains('/'))
        {
            // Разделитель вставляется после того, как ввод применён к полю
            textView.post {
                textView.setText(yu.insert(2, '/'))
                textView.setSelection(textView.text.length)
            }
        }
        // Counts slashes; anything with more than one is rejected.
        var count_err = 0
        for (element in yu)
        {
            if (element == '/') count_err++
        }
        if (count_err > 1) return@InputFilter ""
        // Each side of the slash may hold at most two digits, so "123" or "12/345" is refused. A
        // missing second part maps to -1 and passes.
        val inTokens: List<String> = yu.split("/")
        if ((inTokens.getOrNull(0)?.length ?: -1) >= 3) return@InputFilter ""
        if ((inTokens.getOrNull(1)?.length ?: -1) >= 3) return@InputFilter ""
        null
    }
}

/**
 * Lets callers write String.format(context, R.string.x, args). The pattern comes from resources
 * and is filled using the default locale.
 */
fun String.Companion.format(context: Context, resId: Int, vararg args: Any?): CharSequence
{
    return String.format(context.getString(resId), *args)
}

fun TypedArray.getCompatDrawable(context: Context, index: Int): Drawable?
{
    // -1 is the sentinel for an attribute that is absent or not a resource reference, which yields
    // null instead of a lookup.
    val resourceId = getResourceId(index, -1)
    if (resourceId == -1)
    {
        return null
    }
    return AppCompatResources.getDrawable(context, resourceId)
}

/**
 * Character.isDigit accepts any Unicode decimal digit, not only ASCII. For example, "+7 (912) 345"
 * becomes "7912345".
 */
fun String.onlyDigits(): String {
    val sb = StringBuilder()
    for (c in this) {
        if (Character.isDigit(c))
            sb.append(c)
    }
    return sb.toString()
}

/**
 * Prints each non-zero field among years, months, weeks and days, separated by single spaces.
 * Hours and smaller units are ignored, and an all-zero period yields an empty string.
 */
fun Period.toReadableDateString(context: Context, showOneNumber: Boolean = true, weekVariant: Boolean = false): String
{
    val sb = StringBuilder()
    if (years != 0)
    {
        // With showOneNumber false, a count of exactly 1 prints only the word, for example "month"
        // instead of "1 month".
        if (years > 1 || showOneNumber)
        {
            sb.append(years).append(' ')
        }

        // The word form depends on the last digit: 1 picks _1, 2 to 4 picks _2_4, anything else
        // picks _5. For example, 22 years uses _2_4 and 25 uses _5.
        if (years % 10 == 1)
        {
            sb.append(context.getString(R.string.readable_period_year_1))
        }
        else if (2 <= years % 10 && years % 10 < 5)
        {
            sb.append(context.getString(R.string.readable_period_year_2_4))
        }
        else
        {
            sb.append(context.getString(R.string.readable_period_year_5))
        }
    }
    if (months != 0)
    {
        if (years != 0)
        {
            sb.append(' ')
        }
        if (months > 1 || showOneNumber)
        {
            sb.append(months).append(' ')
        }
        if (months % 10 == 1)
        {
            sb.append(context.getString(R.string.readable_period_month_1))
        }
        else if (2 <= months % 10 && months % 10 < 5)
        {
            sb.append(context.getString(R.string.readable_period_month_2_4))
        }
        else
        {
            sb.append(context.getString(R.string.readable_period_month_5))
        }
    }
    if (weeks != 0)
    {
        // A space goes in only when an earlier field was printed, so the output never starts with
        // a separator.
        if (years != 0 || months != 0)
        {
            sb.append(' ')
        }
        if (weeks > 1 || showOneNumber)
        {
            sb.append(weeks).append(' ')
        }
        if (weeks % 10 == 1)
        {
            // weekVariant changes only the singular week word; the other forms are shared.
            sb.append(
                if (!weekVariant)
                {
                    context.getString(R.string.readable_period_week_1)
                }
                else
                {
                    context.getString(R.string.readable_period_week_1b)
                }
            )
        }
        else if (2 <= weeks % 10 && weeks % 10 < 5)
        {
            sb.append(context.getString(R.string.readable_period_week_2_4))
        }
        else
        {
            sb.append(context.getString(R.string.readable_period_week_5))
        }
    }
    if (days != 0)
    {
        if (years != 0 || months != 0 || weeks != 0)
        {
            sb.append(' ')
        }
        if (days > 1 || showOneNumber)
        {
            sb.append(days).append(' ')
        }
        if (days % 10 == 1)
        {
            sb.append(context.getString(R.string.readable_period_day_1))
        }
        else if (2 <= days % 10 && days % 10 < 5)
        {
            sb.append(context.getString(R.string.readable_period_day_2_4))
        }
        else
        {
            sb.append(context.getString(R.string.readable_period_day_5))
        }
    }
    return sb.toString()
}

fun Context.getLocalErrorMessage(message: String): String?
{
    // Two exact server messages map to localized strings, and matching is case-sensitive. Any
    // other non-blank text passes through unchanged, and blank text yields null so the caller can
    // choose its own fallback.
    return when (message)
    {
        "Message sending error" -> getString(R.string.fragment_chat_error_message_send_failed)
        "Message sending error: the user has blocked you." -> getString(R.string.fragment_chat_error_message_ignored)
        else ->
        {
            if (message.isNotBlank())
            {
                message
            }
            else
            {
                null
            }
        }
    }
}

internal suspend fun ImageLoader.asyncLoadImage(url: String): Bitmap?
{
    // Suspends until the loader calls setData or setError; failure resumes with null instead of
    // throwing. suspendCoroutine ignores cancellation, so a cancelled caller still waits for a
    // callback.
    return suspendCoroutine { con ->
        if (url.isBlank())
        {
            // A blank url resumes at once with null and never reaches the loader.
            con.resume(null)
        }
        else
        {
            loadImageToTarget(
                object : DataProvider.Target<Bitmap>
                {
                    override fun setPrepare()
                    {
                    }

                    override fun setData(data: Bitmap)
                    {
                        con.resume(data)
                    }

                    override fun setError()
                    {
                        con.resume(null)
                    }
                },
                url
            )
        }
    }
}

internal suspend fun ImageLoader.asyncLoadImageToTarget(target: DataProvider.Target<Bitmap>?, url: String): Bitmap?
{
    // Works like asyncLoadImage, but first forwards every callback to the optional target. The
    // target can show progress or errors while the caller still receives the bitmap.
    return suspendCoroutine { con ->
        if (url.isBlank())
        {
            con.resume(null)
        }
        else
        {
            loadImageToTarget(
                object : DataProvider.Target<Bitmap>
                {
                    override fun setPrepare()
                    {
                        target?.setPrepare()
                    }

                    override fun setData(data: Bitmap)
                    {
                        target?.setData(data)
                        con.resume(data)
                    }

                    override fun setError()
                    {
                        target?.setError()
                        con.resume(null)
                    }
                },
                url
            )
        }
    }
}

fun Fragment.launchAndRepeatWithViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
)
{
    // Runs block each time the view lifecycle reaches state and cancels it when the lifecycle
    // drops below. The outer coroutine ends with the view. viewLifecycleOwner throws if called
    // while no view exists, so call this between onCreateView and onDestroyView.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state, block)
    }
}

fun ComponentActivity.launchAndRepeatWithViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
)
{
    // Activity counterpart that follows the activity's own lifecycle instead of a view lifecycle.
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(state, block)
    }
}

fun TextView.setTextWithVisibility(string: String)
{
    setText(string)
    // Whitespace-only text still gets set, but the view is hidden with GONE, so it takes no layout
    // space.
    visibility = if (string.isNotBlank()) View.VISIBLE else View.GONE
}

fun TextView.setTextColorRes(@ColorRes res: Int)
{
    // Takes a color resource id, not a color int, and resolves it against this view's context.
    setTextColor(ContextCompat.getColor(context, res))
}

fun Context.isXiaomiCustomPermissionGranted(permission: Int): Boolean
{
    return try
    {
        val opsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Calls AppOpsManager.checkOpNoThrow through reflection with an app-op code supplied by
        // the caller, the app's uid and its package name. Only MODE_ALLOWED counts as granted;
        // ignored, errored and default modes return false.
        val method = AppOpsManager::class.java.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
        val result = method.invoke(opsManager, permission, Process.myUid(), packageName) as Int
        result == AppOpsManager.MODE_ALLOWED
    }
    catch (ign: Exception)
    {
        // Если при проверке разрешения произошла ошибка,
        // то корректно обработать ошибку нельзя, поэтому
        // будем считать что разрешение дано
        ign.printStackTrace()
        true
    }
}

suspend fun <T : TaborCommand> CoreTaborClient.asyncRequest(sender: Any?, cmd: T, progress: (suspend (bytesSentTotal: Long, bytesTotal: Long) -> Unit)? = null): T
{
    // Resumes with the same cmd instance on success. onFailure throws TaborErrorException in the
    // caller, and onCancel cancels the continuation, so the caller sees a CancellationException.
    return suspendCancellableCoroutine { con ->
        val scope = CoroutineScope(con.context)
        request(sender, cmd, object : CoreTaborClient.Callback {
            override fun onProgress(bytesTotal: Long, bytesSentTotal: Long)
            {
                scope.launch { progress?.invoke(bytesTotal, bytesSentTotal) }
            }

            override fun onFailure(error: TaborError)
            {
                con.resumeWithException(TaborErrorException(error))
            }

            override fun onSuccess()
            {
                con.resume(cmd)
            }

            override fun onCancel()
            {
                con.cancel()
            }
        })
    }
}

suspend fun UFileSystem.asyncRequestData(path: UPath): ByteArray
{
    // Wraps the string error from UFileSystem in a TaborError so callers catch one exception type
    // across these bridges.
    return suspendCoroutine { con ->
        requestData(path, object : UCallback<ByteArray> {
            override fun onSuccess(data: ByteArray)
            {
                con.resume(data)
            }

            override fun onFailure(error: String)
            {
                con.resumeWithException(TaborErrorException(TaborError.makeErrorWithString(error)))
            }

        })
    }
}

fun Drawable.draw(canvas: Canvas, rect: Rect)
{
    // setBounds changes the drawable itself, so the new rect stays after drawing and also affects
    // other users of the same instance.
    bounds = rect
    draw(canvas)
}

fun ImageView.setOnlineStatus(status: OnlineStatus)
{
    Utils.setOnlineStatus(this, status)
}

fun String.wrapEmails(wrapPattern: String): String
{
    // Copies the text between matches unchanged and formats each matched address into wrapPattern
    // as its only argument. With "<b>%s</b>", every address comes out wrapped in bold tags. A
    // pattern with no format specifier drops the address.
    val matcher = Patterns.EMAIL_ADDRESS.matcher(this)
    val result = StringBuilder()
    var lastEnd = 0
    while (matcher.find())
    {
        val email = matcher.group()
        val replacement = String.format(wrapPattern, email)
        result.append(this, lastEnd, matcher.start()).append(replacement)
        lastEnd = matcher.end()
    }
    return result.append(this, lastEnd, length).toString()
}

suspend fun TaborHttpClient.executeAsync(request: TaborHttpRequest): TaborHttpResponse
{
    return suspendCancellableCoroutine { con ->
        execute(request, object : TaborHttpClient.HttpCallback
        {
            override fun onResponse(
                asyncRequest: TaborHttpClient.AsyncRequest,
                response: TaborHttpResponse
            )
            {
                // A transport-level response can still carry errors, as TaborError.hasErrors
                // checks; these are thrown together with the request method name.
                if (TaborError.hasErrors(response))
                    con.resumeWithException(TaborErrorException(TaborError(request.getMethod(), response)))
                else
                    con.resume(response)
            }

            override fun onError(asyncRequest: TaborHttpClient.AsyncRequest, error: String)
            {
                con.resumeWithException(TaborErrorException(TaborError.makeErrorWithString(error)))
            }

            override fun onCancel(asyncRequest: TaborHttpClient.AsyncRequest)
            {
                // Cancelling the continuation makes the suspended caller see cancellation instead
                // of a result.
                con.cancel()
            }
        })
    }
}

fun Int.oldDp(context: Context): Int
{
    // Converts dp to pixels using the display density, and toInt truncates. For example, 10 dp at
    // density 2.625 gives 26.25, which becomes 26.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Uses find, so a match anywhere in the string counts, not only a string that is entirely an
 * address.
 */
fun String.isContainsEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).find()

fun Context.getSystemProperty(key: String?): String?
{
    return try
    {
        // Reads a system property through reflection on android.os.SystemProperties.get(String);
        // any reflective or cast failure yields null.
        val spClz = Class.forName("android.os.SystemProperties")
        val method = spClz.getMethod("get", String::class.java)
        method.invoke(null, key) as String
    }
    catch (e: Exception)
    {
        null
    }
}

/**
 * A null value counts as not true.
 */
val Boolean?.isTrue: Boolean
    get() = this != null && this

/**
 * Only a real false counts, so null is neither isTrue nor isFalse.
 */
val Boolean?.isFalse: Boolean
    get() = this == false

/**
 * Overwrites length characters starting at start with c. For example, "1234567890".replace(4, 4,
 * '*') gives "1234****90". If the range runs past the end, the suffix is empty and the result
 * grows: "abc".replace(1, 5, '*') gives "a*****".
 */
fun String.replace(start: Int, length: Int, c: Char): String
{
    val end = start + length
    return kotlin.run {
        val prev = if (end < this.length) substring(end) else ""
        substring(0, start) + (start until end).map { c }.joinToString("") + prev
    }
}

/**
 * True only when showWithResult has stored a request key in the arguments.
 */
fun DialogFragment.isWithResult(): Boolean =
    this.arguments?.containsKey("FRAGMENT_WITH_RESULT_KEY") ?: false

fun <T> MutableList<T>.findAndReplaceOrAdd(item: T, filter: ((t: T) -> Boolean))
{
    // The default merge keeps the new item and drops the old one.
    return findAndReplaceOrAdd(item, filter) { _, po -> po }
}

/**
 * Only the first element that matches filter is touched. replaceBlock receives the existing and
 * the new item, and its result is stored at that index. With no match, item is appended at the
 * end.
 */
fun <T> MutableList<T>.findAndReplaceOrAdd(item: T, filter: ((t: T) -> Boolean), replaceBlock: ((a: T, b: T) -> T))
{
    val find = this.indexOfFirst(filter)
    if (find != -1)
        this[find] = replaceBlock(this[find], item)
    else
        this.add(item)
}

fun DialogFragment.setResult(bundle: Bundle)
{
    // Without arguments or a stored key, nothing is delivered and no error is raised.
    arguments?.let {
        val key = it.getString("FRAGMENT_WITH_RESULT_KEY")
        if (key != null)
            setFragmentResult(key, bundle)
    }
}

fun DialogFragment.showWithResult(fragmentManager: FragmentManager, tag: String?, requestKey: String)
{
    // Adds the key to any existing arguments so other arguments survive. A second call overwrites
    // the previous request key.
    val args = arguments ?: Bundle()
    args.putString("FRAGMENT_WITH_RESULT_KEY", requestKey)
    arguments = args
    show(fragmentManager, tag)
}

fun ImageView.setImageTintListCompat(@ColorRes res: Int)
{
    // Accepts a color resource id and applies it as a color state list tint through
    // ImageViewCompat.
    ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, res))
}

fun <T> MutableLiveData<List<T>>.remove(block: (t: T) -> Boolean)
{
    // Assigns a newly filtered list instead of mutating the old one, so observers receive a new
    // instance. setValue must run on the main thread. A null value leaves the LiveData untouched.
    val list = this.value
    if (list != null)
    {
        val new = list.filter { !block(it) }
        value = new
    }
}

public fun DialogFragment.safeShow(fragmentManager: FragmentManager, tag: String)
{
    // Skips showing when a fragment with this tag is already in the manager, which prevents
    // stacked duplicate dialogs.
    val fragmentByTag = fragmentManager.findFragmentByTag(tag)
    if (fragmentByTag == null)
    {
        show(fragmentManager, tag)
    }
}

public fun View.onGlobalLayout(once: Boolean = true, func: () -> Unit)
{
    // With once true, the listener removes itself before func runs, so func fires on the first
    // layout pass only. Otherwise it runs on every pass.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener
    {
        override fun onGlobalLayout()
        {
            if (once)
            {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            func()
        }
    })
}

public val FragmentManager.backStacks: List<FragmentManager.BackStackEntry>
    get()
    {
        // Returns a snapshot copy ordered from index 0, the oldest entry, up to the top of the
        // back stack.
        val entries: MutableList<FragmentManager.BackStackEntry> = mutableListOf()
        for (i in 0 until backStackEntryCount)
        {
            entries.add(getBackStackEntryAt(i))
        }
        return entries
    }

public fun Country.toIdName(context: Context): IdNameData
{
    val res = CountryDictionary.countryToText[this]
    // The id is the enum ordinal, so reordering Country constants changes the ids. A country
    // missing from the dictionary gets an empty name.
    return IdNameData(ordinal, if (res != null) context.getString(res) else "")
}

/**
 * Non-numeric input, blank input and values outside the Int range all give 0.
 */
public fun String.toIntOrZero(): Int = this.toIntOrNull() ?: 0

public fun Double.toMoney(): String
{
    // Values within 0.004 of a whole number print without decimals, everything else with two,
    // using the default locale's separator. For example, 12.003 gives "12" and 12.5 gives "12.50".
    return if (Math.abs(Math.round(this) - this) < 0.004f)
        String.format("%.0f", this)
    else
        String.format("%.2f", this)
}

public fun Int.toGroupDelimitedString(): String
{
    var result = this.toString()
    var group = result.length

    // Inserts a space every three digits from the right. For 1234567, length 7 gives an insert at
    // 4, "1234 567", then at 1, "1 234 567", then stops.
    while (group - 3 > 0) {
        group -= 3
        result = StringBuilder(result)
            .insert(group, ' ')
            .toString()
    }

    return result
}

/**
 * Anchors the period at the current time to measure months and years of varying length. It is zero
 * only when its fields add up to 0 ms.
 */
public fun Period?.isNullOrZero(): Boolean = this == null || this.toDurationFrom(DateTime()).millis == 0L

public fun BigDecimal.toPriceString(precise: Int = 2): String =
    this.setScale(precise, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

/**
 * Длительность (`Long`) в секундах переводит в читаемое представление (например `1:02:03` или `2:03`)
 * @return читаемая длительность
 */
public fun Long.toStringDurationSec(context: Context): String {
    val m = 60L

    // Example 3723: s = 3, mtot = 62, m2 = 2, h = 1, giving "1:02:03". The value 123 gives "2:03",
    // and hours are not capped at 24.
    val s = this % m
    val mtot = this / m
    val m2 = mtot % m
    val h = mtot / m

    //todo когда-нибудь научиться с локализацией
    return if (h != 0L)
        String.format("%d:%02d:%02d", h, m2, s)
    else
        String.format("%d:%02d", m2, s)
}

/**
 * Длительность (`Int`) в секундах переводит в читаемое представление (например `1:02:03` или `2:03`)
 * @return читаемая длительность
 */
public fun Int.toStringDurationSec(context: Context): String = this.toLong().toStringDurationSec(context)

/////////////////////////////////////////////////////////////////////////
//                              Joda                                   //
/////////////////////////////////////////////////////////////////////////

public fun Period.toReadableDateStringAsDays(context: Context): String {
    val sb = StringBuilder()
    // Approximates a year as 365 days and a month as 30. For example, 1 month, 2 weeks and 3 days
    // gives 47, shown with the _5 form.
    val days = this.years * 365 + this.months * 30 + this.weeks * 7 + this.days
    // The number appears only above 1, so 1 prints just the singular word and 0 prints only the _5
    // word.
    if (days > 1) sb.append(days).append(' ')
    if (days % 10 == 1) sb.append(context.getString(R.string.readable_period_day_1))
    else if (2 <= days % 10 && days % 10 < 5) sb.append(context.getString(R.string.readable_period_day_2_4))
    else sb.append(context.getString(R.string.readable_period_day_5))
    return sb.toString()
}

public fun LocalDate.getMonthName_s(context: Context?): String {
    var monthName = this.monthOfYear.toString()
    // monthOfYear runs 1 to 12 and the array is zero-based. A null context or a missing entry
    // falls back to the month number as text.
    monthName = context?.resources?.getStringArray(R.array.month_names_s)?.getOrNull(this.monthOfYear - 1) ?: monthName
    return monthName
}

/////////////////////////////////////////////////////////////////////////
//                          Compose                                    //
/////////////////////////////////////////////////////////////////////////

public fun AbstractComposeView.setupEditMode()
{
    // Wraps this view in a new ComposeLayoutPreviewHelper on each call and creates and installs a
    // window recomposer through it.
    ComposeLayoutPreviewHelper(this).createAndInstallWindowRecomposer()
}
