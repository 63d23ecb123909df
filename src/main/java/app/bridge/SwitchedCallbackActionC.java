/*
 * Kotlin zero-argument action. Modes 0 and 1 pass the target to tq3.D3 or tq3.f; any other mode
 * sends the secondary-action state to a Function1 target.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import photo.upload.PhotosUiState;

import yads.tq3;

public final class SwitchedCallbackActionC implements Function0 {

    public final int mode;

    /**
     * Its class must fit the mode: tq3 for 0 and 1, Function1 otherwise, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchedCallbackActionC(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.D3((tq3) this.target);

            case 1:

                return tq3.f((tq3) this.target);

            default:

                ((Function1) this.target).invoke(PhotosUiState.SecondaryAction.INSTANCE);

                // Whatever the callback returns is replaced by Unit.
                return Unit.INSTANCE;

        }

    }

}
