/*
 * Updates visibleState only when the pager's k() equals expectedIndex, so a call made for any
 * other page changes nothing.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class ScrollSettledAction implements Function0 {
    public final int expectedIndex;
    public final o0.y0_2 pagerState;
    public final PhotoDetailsRepository.PhotoDetails repository;
    public final androidx.compose.runtime.MutableState inputFocused;
    public final androidx.compose.runtime.MutableState visibleState;

    public ScrollSettledAction(int i, o0.y0_2 layoutMetrics, PhotoDetailsRepository.PhotoDetails photoDetails, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        this.expectedIndex = i;
        this.pagerState = layoutMetrics;
        this.repository = photoDetails;
        this.inputFocused = mutableState;
        this.visibleState = mutableState2;
    }

    @Override
    public final Object invoke() {
        if (this.expectedIndex == this.pagerState.k()) {
            // visibleState becomes true when there are no photo details or the input is not
            // focused. It becomes false only when details exist and inputFocused is true.
            this.visibleState.setValue(Boolean.valueOf(this.repository == null || !((Boolean) this.inputFocused.getValue()).booleanValue()));
        }
        return Unit.INSTANCE;
    }
}
