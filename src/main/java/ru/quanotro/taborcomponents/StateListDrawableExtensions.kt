/*
 * Looks up and calls StateListDrawable's methods for finding and fetching the child drawable of a
 * state set through reflection, repeating the lookup on every call and casting the result.
 */
package ru.quanotro.taborcomponents

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

@SuppressLint("DiscouragedPrivateApi")
internal fun StateListDrawable.findStateDrawableIndex(stateListDrawable: IntArray): Int {
    // getMethod sees only public methods; a missing one throws NoSuchMethodException.
    val method = StateListDrawable::class.java.getMethod(
        "findStateDrawableIndex",
        IntArray::class.java
    )
    return method.invoke(this, stateListDrawable) as Int
}

@SuppressLint("DiscouragedPrivateApi")
internal fun StateListDrawable.getStateDrawable(index: Int): Drawable {
    val method = StateListDrawable::class.java.getMethod("getStateDrawable", Int::class.javaPrimitiveType)
    return method.invoke(this, index) as Drawable
}
