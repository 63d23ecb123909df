package app.profile.day

import app.velsavik.ui.LabelText
import en.o_2

class ServiceTagsContent(val tags: List<String>) : o_2 {
    /**
     * One LabelText per tag, in list order. An empty list emits nothing.
     */
    override fun invoke(scope: Any?, composerObject: Any?, changedObject: Any?): Any? {
        val composer = composerObject as p1.o_2
        val changed = changedObject as Int
        if (composer.w(changed and 1, (changed and 0x11) != 16)) {
            for (str in this.tags) {
                LabelText(str, composer, 0)
            }
        } else {
            composer.P()
        }
        return Unit
    }
}
