/*
 * Reads a color resource with the Context's theme, taking Context and Resources from the composer,
 * and passes the int to l1_2.b.
 */
package app.ui.resources

import android.content.Context
import android.content.res.Resources
import i3.t0_2
import app.graphics.layer.l1_2
import androidx.compose.runtime.o_2

/**
 * Вернуть цвет из [id] для Compose виджета
 */
fun resolveColor(id: Int, composer: o_2): Long {
    val context = composer.r(t0_2.b_5) as Context
    val resources = composer.r(t0_2.c_5) as Resources
    return l1_2.b(resources.getColor(id, context.theme))
}
