package app.chat.ui

import yads.vg2

/**
 * Shared function body; [kind] selects which one runs.
 */
class IdExtractor(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Any value that is not a StickerItem throws ClassCastException here.
        0 -> (value as StickerItem).id
        else -> vg2.a(value)
    }
}
