/*
 * Success handler for a GetUserEmailCommand that stores the result on an EmailChangeFragment and
 * picks the step it shows; the ErrorCallback base receives the error fragment, while the target
 * fragment gets the email.
 */
package app.jalmelix;

import app.webrtc.ErrorCallback;

import ru.dalmenix.search2.activities.settings.email_changing.EmailChangeFragment;
import ru.dalmenix.search2.client.commands.settings.GetUserEmailCommand;

public final class EmailLoadedCallback extends ErrorCallback {
    public final EmailChangeFragment this$0;
    public final GetUserEmailCommand emailCommand;

    public EmailLoadedCallback(EmailChangeFragment targetFragment, EmailChangeFragment errorFragment, GetUserEmailCommand request) {
        this.this$0 = targetFragment;
        this.emailCommand = request;
        super(errorFragment);
    }

    @Override
    public final void onSuccess() {
        boolean hasEmail = this.emailCommand.hasEmail();
        // With an email the fragment keeps it and moves to step 2; without one its email becomes
        // empty and step 1 is shown.
        if (hasEmail) {
            EmailChangeFragment fragment = this.this$0;
            fragment.email = this.emailCommand.getEmail();
            fragment.showStep(2);
        } else {
            this.this$0.email = "";
            this.this$0.showStep(1);
        }
    }
}
