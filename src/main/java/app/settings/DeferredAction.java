/*
 * Gathers unrelated deferred actions under one Function0, with kind and target picking the action.
 * Kind 0 launches a StoreChatToggleTask for the settings view model, 1 sends a primary-click event
 * to a handler function, and 2 asks the search view model to open the filters.
 */
package app.settings;

import kotlin.reflect.KProperty;

import app.events.UserEvent;
import app.search.focus.SearchMainFragment;
import app.events2.SearchEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.bo1;
import yads.tq3;

/**
 * A no-argument action whose behaviour is chosen by kind. Cases 3 and above return the callee's
 * result; the others return Unit.INSTANCE.
 */
public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The fragment's view model is fetched when the action runs, not when it is built,
                // and a fresh StoreChatToggleTask goes to zp.g_2.b on every tap.
                HttpError value = (HttpError) ((SettingsComposeFragment) this.target).viewModel.getValue();
                zp.g_2.b(androidx.lifecycle.y1_2.a(value), null, null, new StoreChatToggleTask(value, null), 3);
                break;
            case 1:
                ((Function1) this.target).invoke(UserEvent.PrimaryClick.INSTANCE);
                break;
            case 2:
                SearchMainFragment fragment = (SearchMainFragment) this.target;
                KProperty<Object>[] properties = SearchMainFragment.propertyDelegates;
                fragment.getSearchViewModel().onEvent(SearchEvent.Navigation.OpenFilters.INSTANCE);
                break;
            case 3:
                return bo1.g((bo1) this.target);
            default:
                return tq3.c6((tq3) this.target);
        }
        return Unit.INSTANCE;
    }
}
