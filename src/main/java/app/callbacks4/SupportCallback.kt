package app.callbacks4

import android.content.Intent
import android.net.Uri
import app.feeds.editpost.EditPostAdapter
import app.dramevia.OpenFastSympathyAction
import mint.dating.R

public class SupportCallback(private val kind: Int, private val captured: Any?) :
    Function0<Any?> {
    public override operator fun invoke(): Any? {
        // Kind 0 opens a link, kind 1 forwards an action and kind 2 returns a value instead of
        // Unit. The ad-SDK kinds that were merged into this class are never made by the program,
        // so any other kind is rejected.
        when (this.kind) {
            0 -> {
                val captured = (captured as SupportFaqComponents).fragment
                val k = captured.getString(R.string.faq_email_support_telegram)
                val it = captured.activity
                // A detached fragment has no activity, so the link is not opened.
                if (it != null) {
                    it.startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse(k))
                    )
                }
            }
            1 -> {
                val captured = (captured as Function1<Any, Unit>)
                captured.invoke(OpenFastSympathyAction)
            }
            2 -> return (captured as EditPostAdapter).items
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        return Unit
    }
}
