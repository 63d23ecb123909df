/*
 * Result handler for a GetRestorePasswordByPhoneCommand run by RestorePasswordViewModel. It
 * captures the phone, try number, command and view model, and is invoked with the command's error.
 * On success it chains a PostRestorePasswordByPhoneCommand built from the same phone and try
 * number plus the registration methods the get command reported, and sends it with a
 * RestorePhonePostCallback; on failure it publishes the error.
 */
package app.restorepassword;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordByPhoneCommand;
import ru.dalmenix.search2.client.commands.restore.PostRestorePasswordByPhoneCommand;
import ru.dalmenix.search2.data.enums.RegMethod;

public final class RestoreByPhoneResultFunction implements Function1 {
    public final String $userPhone$inlined;
    public final int $tryNumber$inlined;
    public final GetRestorePasswordByPhoneCommand $command$inlined;
    public final RestorePasswordViewModel $this_handleCommandResult;

    public RestoreByPhoneResultFunction(String userPhone, int tryNumber, GetRestorePasswordByPhoneCommand command, RestorePasswordViewModel viewModel) {
        this.$userPhone$inlined = userPhone;
        this.$tryNumber$inlined = tryNumber;
        this.$command$inlined = command;
        this.$this_handleCommandResult = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        TaborError error = (TaborError) object;
        RestorePasswordViewModel viewModel = this.$this_handleCommandResult;
        // A null error means the get step succeeded; only then is the post step sent.
        if (error == null) {
            ln.k_2<Object>[] delegatedProperties = RestorePasswordViewModel.$$delegatedProperties;
            GetRestorePasswordByPhoneCommand getRestorePasswordByPhoneCommand = this.$command$inlined;
            Set<RegMethod> availableRegMethods = getRestorePasswordByPhoneCommand.availableRegMethods;
            String userPhone = this.$userPhone$inlined;
            int tryNumber = this.$tryNumber$inlined;
            // The third argument is null; the phone and try number are the ones captured here, not
            // values read back from the get command.
            PostRestorePasswordByPhoneCommand postRestorePasswordByPhoneCommand = new PostRestorePasswordByPhoneCommand(userPhone, tryNumber, null, availableRegMethods);
            // The callback gets both commands and the same phone and try number, so the next step
            // has every value from this one.
            viewModel.sendCommand(postRestorePasswordByPhoneCommand, new RestorePhonePostCallback(viewModel, getRestorePasswordByPhoneCommand, postRestorePasswordByPhoneCommand, userPhone, tryNumber));
        } else {
            // On failure nothing is sent; the error is set on errorData for observers to display.
            viewModel.errorData.setValue(error);
        }
        return Unit.INSTANCE;
    }
}
