package app.menubar;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.data.filters.MenuBarStateUi;

import app.feed.post.PostFragment;

/**
 * One class serves two callbacks, chosen by kind. Kind 0 forwards the promoted profile's id (or
 * null) to the menu bar view model as a VelsaVikClick. Any other value shows a toast on a post fragment.
 */
public final class ToastOrActionHandler implements Function1 {
    public final int kind;
    public final Fragment target;

    public ToastOrActionHandler(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // target must match kind: a MenuBarFragment for 0, a PostFragment otherwise, or the cast
        // fails.
        switch (this.kind) {
            case 0:
                {
                    MenuBarFragment menuBarFragment = (MenuBarFragment) this.target;
                    Long id = (Long) value;
                    menuBarFragment.getViewModel().sendIntent(new MenuBarStateUi.Action.VelsaVikClick(id));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Fragment postFragment = (PostFragment) this.target;
                    Integer message = (Integer) value;
                    // A null message shows nothing.
                    if (message != null) {
                        Toast.makeText(postFragment.requireContext(), message.intValue(), Toast.LENGTH_SHORT).show();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
