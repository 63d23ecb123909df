/*
 * Runs a task chosen by type on a stored target, either a hearts view model or a save action. The
 * delete path marks loading on both the view model and its repository before the request goes out,
 * and hands a DeleteHeartCallback the repository, a ViewModelHolder around the view model and the
 * same command.
 */
package app.ui.util;

import androidx.lifecycle.MutableLiveData;

import app.guest.callbacks.SaveActionFunction;
import app.hearts.HeartsViewModel;
import app.hearts.ViewModelHolder;

import ru.dalmenix.search2.commands.DeleteHeartCommand;
import ru.dalmenix.search2.repositories.DeleteHeartCallback;
import ru.dalmenix.search2.repositories.OfferHeartRepository;

/**
 * Type 2 sends a delete-heart request. Any other type but 0 and 1 invokes the save action. Types
 * 0 and 1 are refused; the program makes no task of them.
 */
public final class ViewTask implements Runnable {
    public final int type;
    public final Object target;

    public ViewTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run(){
        switch (type) {
            case 0:
            case 1:
                throw new IllegalArgumentException("Unknown type " + type);
            case 2: {
                HeartsViewModel viewModel = (HeartsViewModel) this.target;
                // With a profile id of -1 the branch does nothing, and loading is not touched.
                if (viewModel.getProfileId() != -1L) {
                    MutableLiveData<Boolean> progressLiveData = viewModel.isLoading();
                    Boolean value = Boolean.TRUE;
                    // postValue may be called from any thread and takes effect later on the main
                    // thread, while the repository's setValue below applies at once and must run
                    // on the main thread.
                    progressLiveData.postValue(value);
                    OfferHeartRepository repository = viewModel.getHeartsRepo();
                    long userId = viewModel.getProfileId();
                    ViewModelHolder callback = new ViewModelHolder(viewModel);
                    repository.isLoading().setValue(value);
                    DeleteHeartCommand command = new DeleteHeartCommand(userId);
                    repository.getClient().request(repository, command, new DeleteHeartCallback(repository, callback, command));
                }
                return;
            }
            default: {
                SaveActionFunction action = (SaveActionFunction) this.target;
                action.invoke();
                return;
            }
        }
    }
}
