package app.callbacks4

import app.feeds.editpost.EditPostAdapter

public class SupportCallback(private val kind: Int, private val captured: Any?) :
    Function0<Any?> {
    public override operator fun invoke(): Any? {
        // Kind 2 hands out the post editor's rows. The other kinds that were merged into this
        // class are never made by the program, so any other kind is rejected.
        when (this.kind) {
            2 -> return (captured as EditPostAdapter).items
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
