/*
 * No-argument action that, when viewModel.b() returns true, launches a FriendListRepository block
 * in the coroutine scope and then sets the reset flag to false; otherwise it does nothing.
 */
package app.ui.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.bottomsheet.v3_2;

import androidx.compose.runtime.d2_2;

public final class LaunchAndResetAction implements Function0 {
    public final v3_2 viewModel;
    public final zp.f0_2 scope;
    public final d2_2 resetFlag;

    public LaunchAndResetAction(v3_2 viewModel, zp.f0_2 scope, d2_2 resetFlag) {
        this.viewModel = viewModel;
        this.scope = scope;
        this.resetFlag = resetFlag;
    }

    @Override
    public Object invoke() {
        v3_2 vm;
        vm = viewModel;
        if (vm.b()) {
            // A new block is created for each launch, bound to this view model.
            FriendListRepository block = new FriendListRepository(vm, null);
            // zp.g_2.b receives the scope, two nulls, the block and 3, the same call shape
            // LaunchCoroutineLambda uses.
            zp.g_2.b(scope, null, null, block, 3);
            Boolean newState = Boolean.FALSE;
            // The flag is cleared as soon as the launch call returns, not when the block finishes.
            resetFlag.setValue(newState);
        }
        return Unit.INSTANCE;
    }
}
