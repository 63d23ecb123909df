/*
 * Shows the system notification screen. A frame built in code hosts a pagination controller, which
 * is wired with a model, an adapter, a strategy and an empty-page view, and which resumes and
 * pauses with the screen. The adapter calls back into checkHeartOfferStatus. That method asks the
 * server for a heart offer's status, then either shows a short toast for a settled offer or opens
 * the offer screen for that user.
 */
package ru.dalmenix.search.activities.system_events;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import org.quanotro.pagination_framework.PaginationAdapter;
import org.quanotro.pagination_framework.PaginationModel;
import org.quanotro.pagination_framework.PaginationStrategy;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.repositories.SystemEventRepository;
import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.common.TaborPaginationController;
import ru.dalmenix.search.activities.main.MainActivity;
import ru.dalmenix.search.adapters.DefaultCallbackWithError;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search.widgets.TaborEmptyPageController;
import ru.dalmenix.search2.commands.GetHeartOfferStatusCommand;
import ru.dalmenix.structures.SystemEventData;

/**
 * Окно с системными уведомлениями
 */
public class SystemEventsActivity extends MainActivity implements SystemEventPaginationAdapter.Callback {

    private FrameLayout contentFrame;

    /**
     * Created in onCreate and used by onResume and onPause, so it is never null while the screen
     * is visible.
     */
    private TaborPaginationController<SystemEventData> paginationController;

    private final SystemEventRepository systemEventRepository = ServiceLocator.getService(SystemEventRepository.class);
    private final TransitionManager transitionManager = ServiceLocator.getService(TransitionManager.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentFrame = new FrameLayout(this);

        // The controller draws into contentFrame, so the frame must exist first. All four parts
        // are set on the controller before the frame becomes the content view.
        paginationController = new TaborPaginationController<>(contentFrame);

        paginationController.setPaginationModel(createPaginationModel());
        paginationController.setPaginationAdapter(createPaginationAdapter());
        paginationController.setPaginationStrategy(createPaginationStrategy());
        paginationController.setEmptyPage(createEmptyPage());

        mainToolbar().setTitle(R.string.system_events_title);

        setContentView(contentFrame);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The controller follows the screen lifecycle: it is resumed after super.onResume and
        // paused after super.onPause.
        paginationController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        paginationController.pause();
    }

    /**
     * Builds the empty-state view with the no-system-events text and hands it to the controller as
     * its empty page.
     */
    private View createEmptyPage() {
        TaborEmptyPageController emptyController = new TaborEmptyPageController(this);
        emptyController.setBodyLine(R.string.empty_system_events_text);
        return emptyController.view();
    }

    private PaginationModel<SystemEventData> createPaginationModel() {
        return new PaginationModel<>();
    }

    private PaginationAdapter<SystemEventData> createPaginationAdapter() {
        // The activity is both the context and the adapter callback, so item actions arrive in
        // checkHeartOfferStatus.
        return new SystemEventPaginationAdapter(this, this);
    }

    private PaginationStrategy<SystemEventData> createPaginationStrategy() {
        return new SystemEventPaginationStrategy(this);
    }

    /**
     * Only CONFIRMED and REJECTED end in a toast. Any other status, including null, opens the
     * heart offer screen for userId.
     */
    @Override
    public void checkHeartOfferStatus(long userId) {
        GetHeartOfferStatusCommand getStatusCommand = new GetHeartOfferStatusCommand(userId);
        // The callback reads the status from this same command object, so the value is the one
        // filled in by the finished request.
        requestCommand(getStatusCommand, true, new DefaultCallbackWithError(this) {
            @Override
            public void onSuccess() {
                if (getStatusCommand.getStatus() == GetHeartOfferStatusCommand.Status.CONFIRMED) {
                    showToast(R.string.heart_offer_confirmed);
                } else if (getStatusCommand.getStatus() == GetHeartOfferStatusCommand.Status.REJECTED) {
                    showToast(R.string.heart_offer_rejected);
                } else {
                    transitionManager.openHeartOffered(SystemEventsActivity.this, userId);
                }
            }
        });
    }

    private void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
