/*
 * Packs several unrelated no-argument callbacks into one Function0 class: $switch_field picks the
 * branch, and f$0 holds the receiver, cast to whatever that branch expects. Branch 0 is the
 * balance-click handler for the service screen, and the other branches reach into support chat,
 * photos and the yads helpers.
 */
package searchscreen;

import app.screens.SupportViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import photo.upload.PhotosUiState;
import photos.PhotosFragment;
import ru.dalmenix.search2.utils.MetricaRepository;
import service.invisible.ui.ServiceInvisibleStateUi;
import support.chat.SupportChat;
import yads.al4;
import yads.gf0;
import yads.tq3;

public final class SwitchAction implements Function0 {
    public final int $switch_field;
    public final Object f$0;

    /**
     * The caller must pair i with an f$0 of the matching type, or the cast in that branch throws
     * ClassCastException; any i outside 0–5 runs the default photos branch.
     */
    public SwitchAction(int i, Object obj) {
        this.$switch_field = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$switch_field;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                ln.k_2<Object>[] properties = ServiceInvisibleFragment.propertyDelegates;
                ((ServiceInvisibleFragment) obj).getViewModel().handleAction(ServiceInvisibleStateUi.ServiceInvisibleAction.BalanceClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return ((i1.n_2) obj).e();
            case 2:
                SupportViewModel supportViewModel = (SupportViewModel) obj;
                int stable = SupportViewModel.stable;
                SupportChat.ScreenState.TicketScreen ticketScreen = supportViewModel.getModel().screenState.i();
                // Yields the open ticket's id boxed, or null when screenState.i() gives no ticket
                // screen.
                return ticketScreen != null ? Integer.valueOf(ticketScreen.ticket.id) : null;
            case 3:
                return al4.a((al4) obj);
            case 4:
                return gf0.a((gf0) obj);
            case 5:
                return tq3.v5((tq3) obj);
            default:
                PhotosFragment photosFragment = (PhotosFragment) obj;
                PhotosFragment.Factory factory = PhotosFragment.factory;
                ((MetricaRepository) photosFragment.metricaRepository.a(PhotosFragment.delegatedProperties[2])).photosPromoSend();
                photosFragment.getViewModel().onEvent(PhotosUiState.SettingsEventsCompanion.PromoOpened.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
