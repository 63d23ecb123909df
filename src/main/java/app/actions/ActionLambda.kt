/*
 * Bundles three callbacks behind one function type. The index fixed at construction selects the
 * branch that invoke runs, and target is cast to that branch's type, so a mismatched pair throws
 * ClassCastException. Index 0 applies text and returns true, 1 empties a post list, and any other
 * index draws a Drawable.
 */
package app.actions

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import app.feed.post.PostFragment
import s3.b_2

class ActionLambda
(
    private val index: Int,
    private val target: Any,
) : (Any?) -> Any?
{

    override fun invoke(it: Any?): Any?
    {
        return when (index)
        {
            0 ->
            {
                val c = target as ChangePhoneContinuation
                val it = it as b_2
                ChangePhoneContinuation.applyText(c.state, it.c, c.editProcessor, c.onValueChange)
                true
            }
            1 ->
            {
                val c = target as PostFragment
                val it = c.adapter
                it.items.clear()
                it.notifyDataSetChanged()
                Unit
            }
            else ->
            {
                val c = target as Drawable
                val it = it as DrawScope
                val iSizePx = it.size
                val drawable = c
                val canvas = it.drawContext.canvas
                // Sizes are truncated, so a 120.7 by 48.2 px scope gives bounds 0, 0, 120, 48.
                drawable.setBounds(0, 0, iSizePx.width.toInt(), iSizePx.height.toInt())
                drawable.draw(canvas.nativeCanvas)
                Unit
            }
        }
    }

}
