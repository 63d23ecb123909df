/*
 * Wraps an action for a photo so that the like-playing flag is raised first, but only for a photo
 * that is not already liked.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class ConditionalDispatchAction implements Function0 {
    public final PhotoDetailsRepository.PhotoDetails photo;
    public final PlayingState playingState;
    public final Function0 action;

    public ConditionalDispatchAction(PhotoDetailsRepository.PhotoDetails photo, PlayingState playingState, Function0 action) {
        this.photo = photo;
        this.playingState = playingState;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (!this.photo.isLiked) {
            this.playingState.setLikePlaying.invoke(Boolean.TRUE);
        }
        // The wrapped action runs in both branches. A liked photo still dispatches it, just
        // without touching the playing state.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
