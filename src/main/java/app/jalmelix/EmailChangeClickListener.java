/*
 * Click listener that forwards every click to submitEmail on the held EmailCodeFragment; the
 * clicked view itself is ignored.
 */
package app.jalmelix;

import android.view.View;

import ru.dalmenix.search2.activities.settings.email_changing.EmailCodeFragment;

public final class EmailChangeClickListener implements View.OnClickListener {
    public final EmailCodeFragment this$0;

    public EmailChangeClickListener(EmailCodeFragment value) {
        this.this$0 = value;
    }

    @Override
    public final void onClick(View view) {
        this$0.submitEmail();
    }
}
