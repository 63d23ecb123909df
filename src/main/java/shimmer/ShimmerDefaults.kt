/*
 * Fixes one ShimmerTheme value and exposes it through defaultThemeState, whose lambda returns that
 * same object.
 */
package shimmer

import e4.h_2
import app.graphics.layer.j1_2
import app.graphics.layer.u0_2
import androidx.compose.runtime.s4_2
import y.h0_2
import y.h1_2
import y.m_2
import y.y0_2

internal object ShimmerDefaults {

    /**
     * Default shimmering theme
     */
    internal val defaultTheme: ShimmerTheme = ShimmerTheme(
        animationSpec = m_2.a(
            y0_2(
                y0_2.b_2<Float>().apply {
                    // Each a call pairs a time with a value: 0 at 0, 1 at 800 and still 1 at 2300.
                    // The value therefore climbs over the first 800 ms and then holds for 1500 ms.
                    a(0, 0f).b = h0_2.d
                    a(800, 1f)
                    a(2300, 1f)
                    a = 2300
                }
            ),
            h1_2.Restart,
            4
        ),
        blendMode = u0_2(6),
        rotation = 15f,
        shaderColors = listOf(
            j1_2(j1_2.c(j1_2.d, 0.25f)),
            j1_2(j1_2.c(j1_2.d, 1f)),
            j1_2(j1_2.c(j1_2.d, 0.25f)),
        ),
        shaderColorStops = listOf(0.0f, 0.5f, 1.0f),
        shimmerWidth = h_2(400f)
    )

    /**
     * Default shimmering theme composition local
     */
    internal val defaultThemeState: s4_2<ShimmerTheme> = s4_2 { defaultTheme }
}
