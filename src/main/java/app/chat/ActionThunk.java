/*
 * Runs one of several zero-argument actions, chosen by id, and casts the stored target to the type
 * that id needs. Id 0 sends a Dismiss action to a Function1. Id 1 reports whether the search
 * filter text is empty. Id 2 reads the text of the message being edited on a ticket screen. Id 3
 * sends a sympathy-settings request through the Fenbefen repository. Any other id hands the target
 * to tq3.u5. The result is Unit for actions and a Boolean, String or null for queries, so a caller
 * must know which id it built.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callbacks4.SupportChatComponents;
import app.search.filter.SearchFilterState;
import app.fenbefen.BaseFenbefenFragment;
import app.fenbefen.FenbefenMainFragment;
import app.fenbefen.FenbefenMainViewModel;
import app.fenbefen.ViewModelReference;
import app.uistate.ChatInputAction;
import ru.dalmenix.search2.client.commands.sympathy.GetSympathySettingsCommand;
import ru.dalmenix.search2.repositories.FenbefenRepository;
import ru.dalmenix.search2.repositories.SympathySettingsCallback;
import support.chat.SupportChat;
import ru.dalmenix.search2.repositories.support.data.TicketMessage;
import yads.tq3;

public final class ActionThunk implements Function0 {
    public final int id;
    /**
     * Its runtime type must match id: Function1 for 0, SearchFilterState for 1,
     * SupportChatComponents for 2, FenbefenMainFragment for 3 and tq3 for any other id. A mismatch
     * throws ClassCastException inside invoke.
     */
    public final Object target;

    public ActionThunk(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        Object obj = this.target;
        switch (id) {
            case 0:
                ((Function1) obj).invoke(ChatInputAction.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Empty text gives TRUE, since "" has length 0, while "ab" gives FALSE.
                return Boolean.valueOf(((SearchFilterState) obj).getValue().text.length() == 0);
            case 2: {
                SupportChat.ScreenState.TicketScreen screen = ((SupportChatComponents) obj).viewModel.getState().screen.i();
                if (screen == null) {
                    return null;
                }
                TicketMessage ticketMessage = screen.editingMessage;
                if (ticketMessage != null) {
                    return ticketMessage.getText();
                }
                return null;
            }
            case 3: {
                BaseFenbefenFragment fragment = (FenbefenMainFragment) obj;
                ln.k_2<Object>[] properties = FenbefenMainFragment.properties;
                FenbefenMainViewModel viewModel = fragment.getViewModel();
                FenbefenRepository repository = viewModel.getFenbefenRepo2();
                ViewModelReference reference = new ViewModelReference(viewModel);
                GetSympathySettingsCommand command = new GetSympathySettingsCommand();
                repository.client.request(repository, command, new SympathySettingsCallback(reference, command));
                return Unit.INSTANCE;
            }
            default:
                return tq3.u5((tq3) obj);
        }
    }
}
