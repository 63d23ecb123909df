package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

/**
 * Puts the comment captured at construction into the state. A different comment needs a new
 * instance.
 */
public final class SetResultAction implements Function0 {
    public final PhotoDetailsRepository.Comment result;
    public final d2_2 state;

    public SetResultAction(PhotoDetailsRepository.Comment comment, d2_2 mutableState) {
        this.result = comment;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PhotoDetailsRepository.Comment comment = this.result;
        this.state.setValue(comment);
        return Unit.INSTANCE;
    }
}
