/*
 * On click, shows a context menu with two options for the support email address from string
 * resources: copy it, or write to it. Copying puts the address on the clipboard and confirms with
 * a short toast. Writing opens a chooser for a mailto intent.
 */
package ru.dalmenix.search2.activities

import ru.dalmenix.search.activities.Clipboard
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import ru.dalmenix.search.R
import ru.dalmenix.search.widgets.TaborContextMenuBuilder

class EmailSupportClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        TaborContextMenuBuilder(this@EmailSupportClickListener.context)
            .addItem(R.string.faq_email_support_copy) { copyEmailToClipboard() }
            .addItem(R.string.faq_email_support_write) { selectEmailClient() }
            .build()
            .show()
    }

    private fun copyEmailToClipboard() {
        val clipboard = Clipboard(context)
        val email: String = getString(R.string.faq_email_support_email)
        clipboard.putText(email)
        Toast.makeText(context, getString(R.string.faq_email_support_copy_complete), Toast.LENGTH_SHORT).show()
    }

    private fun selectEmailClient() {
        try {
            val email: String = getString(R.string.faq_email_support_email)
            // ACTION_SENDTO with a mailto URI offers only apps that handle email addresses.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:$email")
            }
            // The chooser title reuses the address string. Any exception from starting the chooser
            // is swallowed, and nothing is shown to the user.
            startActivity(Intent.createChooser(intent, getString(R.string.faq_email_support_email)))
        } catch (ignored: Exception) {
        }
    }

    private fun getString(@StringRes res: Int): String {
        return context.getString(res)
    }

    private fun startActivity(intent: Intent) {
        context.startActivity(intent)
    }
}
