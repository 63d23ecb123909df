/*
 * A single function object that does one of three jobs, chosen by kind, using captured as its
 * context. Kind 0 sets up a graphics layer from a captured animatable. Kind 1 delegates to q96.b
 * with a captured ads controller. Any other kind builds an EditPhotoView and attaches it to a
 * captured recycler view. Each kind must be paired with the matching argument and captured types,
 * or the casts throw ClassCastException.
 */
package app.superlike

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ads.AdsController
import app.messages.EditPhotoView
import app.messages.MessagesRecyclerView
import yads.q96

class SuperlikeSwitchFunction(val kind: Int, val captured: Any?) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val graphicsLayerScope = obj as GraphicsLayerScope
                graphicsLayerScope.D(0.6f)
                graphicsLayerScope.g(-graphicsLayerScope.K1(SuperlikeComponents.IconSize))
                graphicsLayerScope.n(-1.0f)
                // The value is read as a Number, so any numeric animatable works, and it is
                // negated before it reaches y.
                graphicsLayerScope.y(-((captured as Animatable<*, *>).value as Number).toFloat())
                graphicsLayerScope.F0(SuperlikeComponents.ShadowOffset)
                graphicsLayerScope.clip = false
                return Unit
            }

            // Returns whatever q96.b gives for the controller and the int array.
            1 -> return q96.b(captured as AdsController, obj as IntArray)

            else -> {
                // Any kind other than 0 or 1 lands here; the new view replaces the recycler view's
                // photoView and is also returned.
                val context = obj as Context
                val editPhotoView = EditPhotoView(context)
                editPhotoView.mode = EditPhotoView.Mode.NO
                editPhotoView.isActive = true
                editPhotoView.maxValue = 100.0f
                editPhotoView.offsetX = 0.0f
                editPhotoView.offsetY = 0.0f
                (captured as MessagesRecyclerView).photoView = editPhotoView
                return editPhotoView
            }
        }
    }
}
