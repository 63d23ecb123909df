/*
 * Kotlin zero-argument action. Mode 0 calls tq3.C3, mode 1 calls tq3.h0, and other modes send the
 * primary-action state to a Function1 target.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import photo.upload.PhotosUiState;

import yads.tq3;

public final class SwitchedCallbackActionB implements Function0 {

    public final int mode;

    /**
     * Cast to tq3 for modes 0 and 1, and to Function1 for others, so the creator must pair mode
     * and target correctly.
     */
    public final Object target;

    public SwitchedCallbackActionB(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.C3((tq3) this.target);

            case 1:

                return tq3.h0((tq3) this.target);

            default:

                ((Function1) this.target).invoke(PhotosUiState.PrimaryAction.INSTANCE);

                // The callback's own return value is discarded in favor of Unit.
                return Unit.INSTANCE;

        }

    }

}
