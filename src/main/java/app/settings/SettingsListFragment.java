/*
 * Base for settings screens that show a menu in a RecyclerView and open child fragments by tag.
 * Subclasses register children under tags, and showFragment swaps the matching one into R.id.frame
 * of the parent fragment manager. The tag map is refilled from the fragment manager after a
 * restore, and an OPEN_FRAGMENT_TAG_ARG argument opens the matching child as soon as it is
 * registered.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ContentFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import mint.dating.R;

public abstract class SettingsListFragment extends ContentFragment {
    public SettingsMenuAdapter adapter;
    public Fragment currentFragment;
    /**
     * Holds one fragment per tag; registering a tag again replaces the earlier entry.
     */
    public final HashMap fragmentsByTag = new HashMap<>();
    public RecyclerView recyclerView;

    public abstract void configureAdapter(SettingsMenuAdapter settingsMenuAdapter);

    public abstract void loadItems();

    public final void showFragment(String tag, boolean addToBackStack) {
        // An unregistered tag changes nothing, currentFragment included.
        Fragment fragment = (Fragment) this.fragmentsByTag.get(tag);
        if (fragment != null) {
            this.currentFragment = fragment;
            FragmentManager parentFragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            // Arguments follow setCustomAnimations order: enter, exit, pop enter, pop exit; the
            // last two play when the back stack entry is popped.
            transaction.setCustomAnimations(R.anim.fragment_slide_to_left_in, R.anim.fragment_slide_to_left_out,
                    R.anim.fragment_slide_to_right_in, R.anim.fragment_slide_to_right_out);
            // The tag is stored with the fragment, which lets createContentView re-register it
            // after a restore.
            transaction.replace(R.id.frame, fragment, tag);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
    }

    // Opens the registered fragment right away when the arguments ask for its tag.
    public final <T extends Fragment> void registerFragment(T fragment, String tag) {
        // The map is filled before the argument check, so showFragment can find the fragment.
        this.fragmentsByTag.put(tag, fragment);
        String openTag;
        if (getArguments() != null) {
            openTag = getArguments().getString("OPEN_FRAGMENT_TAG_ARG");
        } else {
            openTag = null;
        }
        // For example, with OPEN_FRAGMENT_TAG_ARG set to "Sympathy", only the call registering
        // that tag opens a fragment, and it adds no back stack entry.
        if (openTag != null && openTag.equals(tag)) {
            showFragment(tag, false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && !getParentFragmentManager().getFragments().isEmpty()) {
            this.currentFragment = getParentFragmentManager().getFragments().get(0);
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        this.recyclerView = recyclerView;
        recyclerView.setClipToPadding(false);
        this.recyclerView.setBackgroundColor(requireContext().getColor(R.color.tabor_settings_window_background));
        float density = getResources().getDisplayMetrics().density;
        // 4 and 12 are scaled by density and truncated: at density 2.0 that is 8 and 24 pixels;
        // with clipping off, items can scroll through the padding.
        this.recyclerView.setPadding(0, (int) (4.0F * density), 0, (int) (density * 12.0F));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (savedInstanceState == null) {
            loadItems();
        } else {
            loadItems();
            // Re-register the fragments restored by the fragment manager under their tags.
            Iterator<Fragment> iterator = getParentFragmentManager().getFragments().iterator();
            while (iterator.hasNext()) {
                Fragment fragment = iterator.next();
                // Untagged fragments are skipped, and a restored fragment replaces any entry
                // loadItems made under the same tag.
                if (fragment.getTag() != null) {
                    this.fragmentsByTag.put(fragment.getTag(), fragment);
                }
            }
        }
        if (this.recyclerView != null) {
            // The adapter is created and configured only once and is kept when the view is
            // recreated. Both item lists start as the same empty list.
            if (this.adapter == null) {
                SettingsMenuAdapter settingsMenuAdapter = new SettingsMenuAdapter();
                settingsMenuAdapter.items = settingsMenuAdapter.visibleItems = Collections.emptyList();
                this.adapter = settingsMenuAdapter;
                configureAdapter(settingsMenuAdapter);
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        return this.recyclerView;
    }
}
