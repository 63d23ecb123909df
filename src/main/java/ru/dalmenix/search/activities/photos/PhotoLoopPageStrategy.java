/*
 * Supplies pages to a looping photo pager, where each page is a FrameLayout container that
 * receives a fragment from the subclass for one photo. The constructor sizes two parallel lists,
 * photo data and containers, to the photo count of the profile or album, and fills in only the
 * starting photo. Whenever the current page is created or switched, a GetPhotosConnectedCommand
 * fetches the current, next and previous photos. On success their slots are filled, onPhotoUpdated
 * is called and their containers are prepared. Fragments farther than maxCachedFragmentsCount
 * pages from the current one are removed, and new container ids start above every fragment id
 * present at construction.
 */
package ru.dalmenix.search.activities.photos;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.quanotro.looppage_framework.LoopPageStrategy;
import org.quanotro.looppage_framework.LoopPageView;
import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.client.commands.photos.GetPhotosConnectedCommand;
import ru.dalmenix.repositories.PhotoDataRepository;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.search.adapters.TaborCommandRequester;
import ru.dalmenix.structures.PhotoData;

abstract class PhotoLoopPageStrategy implements LoopPageStrategy {
    private static final String LOG_TAG = PhotoLoopPageStrategy.class.getSimpleName();

    private final ProfileDataRepository profileDataRepository = ServiceLocator.getService(ProfileDataRepository.class);
    private final PhotoDataRepository photoDataRepository = ServiceLocator.getService(PhotoDataRepository.class);

    private final TaborCommandRequester taborCommandRequester;

    private final LoopPageView loopPageView;
    private final FragmentManager fragmentManager;
    private final FrameLayout preparedFragmentContainer;
    private final long profileId;
    private final long albumId;
    private final String password;

    private int position;

    /**
     * One slot per photo of the album or profile; a slot stays null until that photo's data is
     * known.
     */
    private final ArrayList<PhotoData> photoDatas = new ArrayList<>();
    /**
     * Holds each page's container, indexed like photoDatas; a slot is null when no container was
     * made or its fragment was removed.
     */
    private final ArrayList<FrameLayout> frameLayouts = new ArrayList<>();
    // Containers whose fragment add is posted but has not run yet.
    private final Set<View> pendingAdds = new HashSet<>();
    private int nextId;

    /**
     * Pages kept on each side of the current one; with position 10 and count 20, fragments of
     * 7..13 survive and the rest are removed.
     */
    private int maxCachedFragmentsCount = 3;
    private int count;

    /**
     * photoId is the photo at the starting position; a position outside the photo range is reset
     * to 0.
     */
    protected PhotoLoopPageStrategy(TaborCommandRequester taborCommandRequester, LoopPageView loopPageView, FragmentManager fragmentManager, FrameLayout preparedFragmentContainer, long profileId, long photoId, long albumId, String password, int position) {
        this.taborCommandRequester = taborCommandRequester;
        this.loopPageView = loopPageView;
        this.fragmentManager = fragmentManager;
        this.preparedFragmentContainer = preparedFragmentContainer;
        this.profileId = profileId;
        this.albumId = albumId;
        this.password = password;
        this.position = position;

        // Starting above the highest existing fragment id keeps a new container from sharing an id
        // with a fragment already held, which findFragmentById in createView relies on.
        nextId = getMaxId() + 1;

        // An albumId of 0 takes the count from the profile's photos; any other value takes it from
        // that album.
        count = albumId == 0 ? profileDataRepository.queryProfileData(profileId).profileInfo.photosCount : photoDataRepository.queryPhotoAlbumData(albumId).photoAlbumInfo.photosCount;

        // Null placeholders give both lists their final size, so later set calls by index succeed.
        for (int i = 0; i < count; i++) {
            photoDatas.add(null); // Dummy data
            frameLayouts.add(null); // Dummy data
        }

        if (this.position < 0 || this.position >= count) this.position = 0;

        // The size check skips the write when count is 0, where index 0 does not exist.
        if (photoDatas.size() > this.position) photoDatas.set(this.position, photoDataRepository.queryPhotoData(photoId, albumId));
    }

    private int getMaxId() {
        int maxId = 0;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() > maxId) maxId = fragment.getId();
        }
        return maxId;
    }

    /**
     * The position must be within 0..count-1 because it indexes photoDatas directly; a missing
     * photo is only logged, not fetched.
     */
    public void setPosition(int position) {
        this.position = position;

        if (photoDatas.get(position) == null) {
            Log.w(LOG_TAG, "PhotoData at position " + position + " is null");
        }
    }

    @Override
    public View createCurrentView() {
        // With no photos, or a position out of range, a blank view stands in for the page.
        if (count == 0 || position < 0 || position >= count) return new View(loopPageView.getContext());

        View view = createView(position);
        // Fetches the neighbours so that isPrevViewReady and isNextViewReady can turn true once
        // they arrive.
        requestConnected(this.position);

        // The container may still sit in preparedFragmentContainer, and Android refuses to add a
        // view that already has a parent.
        return viewWithoutParent(view);
    }

    @Override
    public void onCreateCurrentView(View view) {
    }

    @Override
    public View createPrevView() {
        // Wraps around the ends: at position 0 of 5 photos, the previous page is 4.
        int prevPosition = loopPosition(position - 1);

        return viewWithoutParent(createView(prevPosition));
    }

    @Override
    public void onCreatePrevView(View view) {
    }

    @Override
    public View createNextView() {
        int nextPosition = loopPosition(position + 1);

        return viewWithoutParent(createView(nextPosition));
    }

    @Override
    public void onCreateNextView(View view) {
    }

    @Override
    public boolean isPrevViewReady() {
        // A single photo has no distinct neighbour, and a neighbour is ready only once its data
        // has come from requestConnected or setPhotoData.
        return count > 1
                && photoDatas.get(loopPosition(position - 1)) != null;
    }

    @Override
    public boolean isNextViewReady() {
        return count > 1
                && photoDatas.get(loopPosition(position + 1)) != null;
    }

    @Override
    public void onSwitchedToPrev() {
        // position moves first because requestConnected and optimizeCachedFragments both work from
        // the new value; the old value goes to onPageSwitched.
        int lastPosition = position;
        position = loopPosition(position - 1);
        requestConnected(position);
        optimizeCachedFragments();
        onPageSwitched(lastPosition, position);
    }

    @Override
    public void onSwitchedToNext() {
        int lastPosition = position;
        position = loopPosition(position + 1);
        requestConnected(position);
        optimizeCachedFragments();
        onPageSwitched(lastPosition, position);
    }

    public void setPhotoData(int position, PhotoData photoData) {
        if (position < 0 || position >= photoDatas.size()) return;

        photoDatas.set(position, photoData);
    }

    public Fragment getFragment(int position) {
        if (position < 0 || position >= frameLayouts.size()) return null;
        return fragmentManager.findFragmentByTag("FRAGMENT#" + position);
    }

    public PhotoData getPhotoData(int position) {
        return photoDatas.get(position);
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }

    /**
     * Builds the page fragment that setupFragment adds into the container with the given id.
     */
    protected abstract Fragment createFragment(int fragmentContainerId, PhotoData photoData, int position);

    protected void onPageSwitched(int lastPosition, int currentPosition) {
    }

    protected abstract void onPhotoUpdated(int position);

    // Removes fragments outside the cached range around the current position, taking wrap-around into account
    private void optimizeCachedFragments() {
        // These are the positions just outside the kept window; clearing runs from them outward.
        int prevCachePosition = position - maxCachedFragmentsCount - 1;
        int nextCachePosition = position + maxCachedFragmentsCount + 1;

        int maxCachePosition = count - 1;

        int minCachePosition = 0;

        if (prevCachePosition >= 0) {
            // The window crosses the upper end: with count 10 and position 8, next is 12, so 0..1
            // stay kept and only 2..4 is cleared.
            if (nextCachePosition > maxCachePosition) minCachePosition = loopPosition(nextCachePosition);

            int start = minCachePosition, end = prevCachePosition;

            if (start <= end) {
                for (int x = start; x <= end; x++) clearCachedFragment(x);
            }
        }

        if (nextCachePosition <= maxCachePosition) {
            // The window crosses the lower end: with count 10 and position 1, prev is -3, so 8 and
            // 9 stay kept and only 5..7 is cleared.
            if (minCachePosition > prevCachePosition) maxCachePosition = loopPosition(prevCachePosition);

            int start = nextCachePosition, end = maxCachePosition;

            if (start <= end) {
                for (int x = start; x <= end; x++) clearCachedFragment(x);
            }
        }
    }

    private void clearCachedFragment(int position) {
        // A position without a container holds no fragment to remove.
        if (frameLayouts.get(position) == null) return;

        Fragment fragment = getFragment(position);
        if (fragment != null) {
            // Allowing state loss lets the removal commit even after the activity has saved its
            // state.
            fragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            // The slot is emptied only when a fragment was removed, so the next createView builds
            // a fresh container.
            frameLayouts.set(position, null);
        }
    }

    private void setupFragment(View view, int position) {
        // Nothing is added while the photo's data is unknown, or when a fragment tagged for this
        // position already exists.
        if (photoDatas.get(position) != null && getFragment(position) == null) {
            pendingAdds.add(view);
            // The add runs after the current pass; until then pendingAdds makes createView reuse
            // this container instead of making another.
            view.post(() -> {
                pendingAdds.remove(view);
                // A container with no parent when the post runs gets no fragment; since it has
                // left pendingAdds, the next createView replaces it.
                if (view.getParent() != null) {
                    fragmentManager
                            .beginTransaction()
                            .add(view.getId(), createFragment(view.getId(), photoDatas.get(position), position), "FRAGMENT#" + position)
                            .commitAllowingStateLoss();
                }
            });
        }
    }

    /**
     * The command needs the photo id, so a position with no data yet only logs.
     */
    private void requestConnected(int position) {
        if (photoDatas.get(position) == null) {
            Log.w(LOG_TAG, String.format("photoDatas.get(%d) == null", position));
            return;
        }

        GetPhotosConnectedCommand cmd = new GetPhotosConnectedCommand(
                profileId,
                photoDatas.get(position).id,
                albumId,
                password
        );

        taborCommandRequester.requestCommand(cmd, new CoreTaborClient.DefaultCallback() {
            @Override
            public void onSuccess() {
                // The callback uses the requested position, not the field, so a page switch made
                // while waiting still fills the slots around the requested page.
                photoDatas.set(loopPosition(position), cmd.currPhoto());

                photoDatas.set(loopPosition(position + 1), cmd.nextPhoto());
                photoDatas.set(loopPosition(position - 1), cmd.prevPhoto());

                onPhotoUpdated(loopPosition(position));
                onPhotoUpdated(loopPosition(position + 1));
                onPhotoUpdated(loopPosition(position - 1));

                // Data is stored before this step because setupFragment adds a fragment only where
                // data exists; these containers stay parked in preparedFragmentContainer.
                createView(loopPosition(position));
                createView(loopPosition(position + 1));
                createView(loopPosition(position - 1));
            }
        });
    }

    private View createView(int position) {
        FrameLayout layout = frameLayouts.get(position);
        // The cached container is reused while a fragment is attached to its id or its add is still
        // pending. Otherwise a fresh container with a new id replaces it.
        if (layout != null && (fragmentManager.findFragmentById(layout.getId()) != null || pendingAdds.contains(layout))) return layout;

        layout = new FrameLayout(loopPageView.getContext());
        layout.setId(nextId++);
        // Parking the container in preparedFragmentContainer gives it a parent, which the posted
        // fragment add checks for.
        preparedFragmentContainer.addView(layout);

        setupFragment(layout, position);
        frameLayouts.set(position, layout);
        return layout;
    }

    private View viewWithoutParent(View view) {
        ViewGroup parent = ((ViewGroup)view.getParent());
        if (parent != null) parent.removeView(view);

        return view;
    }

    /**
     * Handles at most one lap: with count 5, -1 becomes 4 and 5 becomes 0; larger offsets are not
     * fully wrapped.
     */
    private int loopPosition(int position) {
        if (position < 0) return count + position;
        if (position >= count) return position - count;

        return position;
    }
}
