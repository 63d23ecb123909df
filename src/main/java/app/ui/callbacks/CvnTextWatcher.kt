/*
 * After each text change in a CVN field, runs the input's a and then its optional onValueChanged
 * callback, while the two earlier watcher hooks do nothing.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.yandex.pay.core.ui.views.CvnInput

public class CvnTextWatcher(private val input: CvnInput) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        input.a()
        input.onValueChanged?.invoke()
    }
}
