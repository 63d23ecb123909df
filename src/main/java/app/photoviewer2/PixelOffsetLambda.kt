/*
 * Returns the same stored offset for any screen density, so the density argument has no effect.
 */
package app.photoviewer2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

public class PixelOffsetLambda(private val offset:IntOffset) : Function1<Density,IntOffset> {

    public override fun invoke(density:Density): IntOffset = offset

}
