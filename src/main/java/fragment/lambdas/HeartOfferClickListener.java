/*
 * Click handler that starts a heart offer. It takes the fragment's view model, gets the
 * OfferHeartRepository and target user id from it, and sets heartPossible to true. It then sends
 * an OfferHeartCommand through the repository's client, with a callback holding the repository, a
 * ViewModelHolder and the command.
 */
package fragment.lambdas;

import android.view.View;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.client.commands.OfferHeartCommand;
import ru.dalmenix.search2.repositories.OfferHeartCallback;
import ru.dalmenix.search2.repositories.OfferHeartRepository;

public final class HeartOfferClickListener implements View.OnClickListener {
    public final CreateHeartOfferFragment fragment;

    public HeartOfferClickListener(CreateHeartOfferFragment createHeartOfferFragment) {
        this.fragment = createHeartOfferFragment;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] delegatedProperties = CreateHeartOfferFragment.delegatedProperties11;
        HeartOfferViewModel viewModel = this.fragment.getViewModel();
        // The repository comes from the view model's first delegated property, read again on each
        // click.
        OfferHeartRepository repository = (OfferHeartRepository) viewModel.heartsDelegate.getValue(HeartOfferViewModel.delegatedProperties[0]);
        long userId = viewModel.getTargetUserId();
        ViewModelHolder viewModelHolder = new ViewModelHolder(viewModel);
        // heartPossible is set before the request goes out, so it already holds true while the
        // request is pending.
        repository.heartPossible.l(Boolean.TRUE);

        OfferHeartCommand offerHeartCommand = new OfferHeartCommand(userId);
        repository.client.request(repository, offerHeartCommand, new OfferHeartCallback(repository, viewModelHolder, offerHeartCommand));
    }
}
