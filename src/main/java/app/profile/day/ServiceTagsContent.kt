/*
 * Emits one LabelText per tag, in list order, as a three-argument function of scope, composer and
 * change flags.
 */
package app.profile.day

import androidx.compose.runtime.Composer

import app.velsavik.ui.LabelText
import kotlin.jvm.functions.Function3

class ServiceTagsContent(val tags: List<String>) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerObject: Any?, changedObject: Any?): Any? {
        val composer = composerObject as Composer
        val changed = changedObject as Int
        // Unless changed and 0x11 is 16, the loop runs, and an empty tags list emits nothing.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            for (str in this.tags) {
                LabelText(str, composer, 0)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
