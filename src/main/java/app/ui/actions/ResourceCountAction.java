/*
 * Zero-argument callback that returns Unit.INSTANCE for every kind. For kinds other than 0 it
 * first reads PhotosViewModel.propertyDelegates, which initializes PhotosViewModel if it has not
 * been initialized yet.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import photos.PhotosViewModel;

public final class ResourceCountAction implements Function0 {
    public final int kind;

    public ResourceCountAction(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                ln.k_2<Object>[] delegates = PhotosViewModel.propertyDelegates;
                return Unit.INSTANCE;
            }
        }
    }
}
