/*
 * Computes fit or fill scale factors, maps error strings to ErrorCode, finds the view to host a
 * composition by walking up parents and reading tags, copies characters, and pads an AnimatorSet
 * to its longest member. findCompositionRoot takes its stopping depth from findTagDepth and stops
 * early where getCompositionContext finds a context.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.search.filter.SubSequence
import app.sheet.ViewParentCompat
import com.google.android.gms.internal.measurement.oc_2
import com.google.android.gms.internal.measurement.pc_2
import composition.ViewCompositionContext
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Locale
import mint.dating.R
import payment2.ErrorCode
import scaling.ScaleType

object ViewUtils : ValueSupplier {

    fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleType): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        // Ordinal 0 takes the larger ratio and 1 the smaller; 200x100 into 400x400 gives ratios
        // 2.0 and 4.0, so the result is 4.0 or 2.0.
        return when (scale.ordinal) {
            0 -> Math.max(widthPercent, heightPercent)
            1 -> Math.min(widthPercent, heightPercent)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun fromErrorCode(errorString: String): ErrorCode? {
        // Matching ignores case, so "card_not_found" maps to cardNotFound; an unknown string gives
        // null.
        return when (errorString.uppercase(Locale.getDefault())) {
            "INVALID_VERSION" -> ErrorCode.invalidVersion
            "CARD_NOT_FOUND" -> ErrorCode.cardNotFound
            "GATEWAY_NOT_FOUND" -> ErrorCode.gatewayNotFound
            "INVALID_COUNTRY" -> ErrorCode.invalidCountry
            "MERCHANT_ORIGIN_ERROR" -> ErrorCode.merchantOriginError
            "MERCHANT_NOT_FOUND" -> ErrorCode.merchantNotFound
            "INVALID_AMOUNT" -> ErrorCode.invalidAmount
            "CODE_CHECK_FAILED" -> ErrorCode.codeCheckFailed
            "INVALID_CURRENCY" -> ErrorCode.invalidCurrency
            "AMOUNT_LIMIT_EXCEEDED" -> ErrorCode.amountLimitExceeded
            "AMOUNT_MISMATCH" -> ErrorCode.amountMismatch
            "CARD_NETWORK_NOT_SUPPORTED" -> ErrorCode.cardNetworkNotSupported
            "INSECURE_MERCHANT_ORIGIN" -> ErrorCode.insecureMerchantOrigin
            else -> null
        }
    }

    // Depth of the nearest ancestor carrying the tag; MAX_VALUE if none or if tags differ up the tree.
    fun findTagDepth(tagId: Int, view: View): Int {
        // Depth is 0 at the view itself. The first tag found is remembered, each higher ancestor
        // with an equal tag moves the result up to its depth, and a different tag ends the walk
        // with the depth reached so far. With no tag at all the result stays Int.MAX_VALUE. For
        // example, tag A at depths 0 and 2 and tag B at depth 3 gives 2.
        var current: View? = view
        var depth = 0
        var result = Int.MAX_VALUE
        var found: Any? = null
        while (current != null) {
            val tag = current.getTag(tagId)
            if (tag != null) {
                if (found == null) {
                    found = tag
                } else if (tag != found) {
                    return result
                }
                result = depth
            }
            depth++
            val parent = ViewParentCompat.parentOf(current)
            current = if (parent is View) parent else null
        }
        return result
    }

    fun findCompositionRoot(view: View): View {
        if (view.isAttachedToWindow) {
            val min = Math.min(
                findTagDepth(R.id.view_tree_lifecycle_owner, view),
                findTagDepth(R.id.view_tree_saved_state_registry_owner, view)
            )
            var current: View? = view
            var previous: View = view
            var index = 0
            var lastVisited: View = previous
            while (current != null) {
                // At the owner depth, the view there is returned, or the one below it when its
                // parent is not a ViewGroup; a lower view holding a composition context wins. With
                // no owner tags, min is Int.MAX_VALUE and only the context check can stop the
                // walk.
                if (index == min) {
                    if (current.parent !is ViewGroup) {
                        return previous
                    }
                    return current
                }
                if (getCompositionContext(current) != null) {
                    return current
                }
                index++
                val parent = ViewParentCompat.parentOf(current)
                val next = if (parent is View) parent else null
                lastVisited = previous
                previous = current
                current = next
            }
            // Walking off the top returns the child of the topmost view, or the view itself when
            // it has no View parent.
            return lastVisited
        }
        return view
    }

    fun getCompositionContext(view: View): ViewCompositionContext? {
        val tag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context)
        // Only a WeakReference tag is read; any other tag, or a cleared reference, gives null.
        val reference: Reference<*>? = if (tag is WeakReference<*>) tag else null
        if (reference != null) {
            return reference.get() as ViewCompositionContext?
        }
        return null
    }

    fun copyChars(source: CharSequence, dest: CharArray, destOffset: Int, srcOffset: Int, srcEnd: Int) {
        // A SubSequence defers to its text with the offsets unchanged; otherwise chars from
        // srcOffset until srcEnd land at destOffset onward, so offsets 2, 5 and 0 copy
        // source[2..4] into dest[0..2].
        when (source) {
            is SubSequence -> copyChars(source.text, dest, destOffset, srcOffset, srcEnd)
            else -> { for (i in srcOffset until srcEnd) dest.set(i + destOffset - srcOffset, source.get(i)) }
        }
    }

    fun playTogetherWithTotalDuration(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
        var maxDuration = 0L
        for (i in 0 until animators.size) { val animator = animators[i]; maxDuration = maxOf(animator.startDelay + animator.duration, maxDuration) }
        // The silent 0-to-0 animator spans the longest startDelay plus duration, so (100, 200) and
        // (0, 250) give 300; it is inserted into the caller's own list.
        animators.add(0, ValueAnimator.ofInt(0, 0).apply { duration = maxDuration })
        animatorSet.playTogether(animators)
    }

    override fun get(): Any? {
        val enabled = (oc_2.c.b.b as pc_2).zza()
        return enabled
    }
}
