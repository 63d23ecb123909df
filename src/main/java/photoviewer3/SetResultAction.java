/*
 * Writes the captured comment into state each time it runs, so repeated calls store the same
 * Comment reference again. Every call returns Unit.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class SetResultAction implements Function0 {
    public final PhotoDetailsRepository.Comment result;
    public final MutableState state;

    public SetResultAction(PhotoDetailsRepository.Comment result, MutableState state) {
        this.result = result;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.state.setValue(this.result);
        return Unit.INSTANCE;
    }
}
