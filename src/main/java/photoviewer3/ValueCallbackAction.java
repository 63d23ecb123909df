/*
 * Reacts to a Boolean by passing the comment id to $onOpenArchive and then clearing $state to
 * null, whatever the Boolean's value.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class ValueCallbackAction implements Function1 {

    public final Function1 $onOpenArchive;
    public final PhotoDetailsRepository.Comment $result;
    public final MutableState $state;

    public ValueCallbackAction(Function1 function1, PhotoDetailsRepository.Comment comment, MutableState mutableState) {
        this.$onOpenArchive = function1;
        this.$result = comment;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        PhotoDetailsRepository.Comment comment = this.$result;
        Long l = comment.id;
        // id is a boxed Long passed as it is, so a null id reaches the callback. $state is cleared
        // only after the callback returns.
        this.$onOpenArchive.invoke(l);
        this.$state.setValue(null);
        return Unit.INSTANCE;
    }
}
