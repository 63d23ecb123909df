/*
 * Draws a string in the theme's text16M style with the same skip-or-draw and restart pattern as
 * renderThemedText, and filters throwables so that only fatal JVM errors propagate; zza reads a
 * measurement value.
 */
package app.util

import app.text.TextRestartLambda
import app.theme.AppThemes

class TextRenderer : FlagSupplier {

    override fun zza(): Any? {
        val flags = FlagRegistry.flags
        return com.google.android.gms.internal.measurement.wd_2.c.get().u()
    }

    companion object {
        @JvmField
        val INSTANCE = TextRenderer()

        @JvmStatic
        fun renderText(text: String, composer: p1.o_2, changed: Int) {
            val restartComposer = composer.j(526692133)
            val dirty = changed or (if (restartComposer.X(text)) 4 else 2)
            if (restartComposer.w(dirty and 1, (dirty and 3) != 2)) {
                i1.nd_2.b(
                    text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    restartComposer.r(AppThemes.shapeMedium).text16M, restartComposer, dirty and 0xe, 0, 65534,
                )
            } else {
                restartComposer.P()
            }
            val scope = restartComposer.m()
            if (scope != null) {
                scope.d = TextRestartLambda(changed, 1, text)
            }
        }

        @JvmStatic
        fun rethrowFatal(e: Throwable) {
            // VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError are
            // rethrown; any other throwable returns normally, so the caller must handle it.
            when (e) {
                is VirtualMachineError,
                is ThreadDeath,
                is LinkageError,
                    -> throw e
            }
        }
    }
}
