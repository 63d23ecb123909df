/*
 * Base for menu screens whose items open registered child screens in the shared R.id.frame
 * container. Subclasses register fragments by tag in onRegisterFragments and fill the menu adapter
 * in onSetupMenuAdapter. open replaces the frame with the registered fragment, and a tag passed in
 * the arguments is opened during registration. After recreation, the registry is refilled from the
 * fragments that the parent fragment manager restored.
 */
package ru.dalmenix.search.activities.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.Map;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.MainFragment;

public abstract class SettingsMenuFragment extends MainFragment {
    private SettingsMainMenuAdapter settingsMainMenuAdapter;
    private RecyclerView recyclerView;
    /**
     * Registry mapping tags to fragments; open looks screens up here and ignores an unknown tag.
     */
    private Map<String, Fragment> registeredFragments = new HashMap<>();
    private Fragment activeFragment;

    public Fragment getActiveFragment() {
        return activeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && !getParentFragmentManager().getFragments().isEmpty()) {
            activeFragment = getParentFragmentManager().getFragments().get(0);
        }
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setClipToPadding(false);
        recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tabor_settings_window_background));
        final float density = getResources().getDisplayMetrics().density;
        // Padding is given in dp; at density 2.0 this is 8 px at the top and 24 px at the bottom,
        // and clipToPadding false lets rows scroll through it.
        recyclerView.setPadding(0, (int) (4 * density), 0, (int) (12 * density));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (savedInstanceState == null) {
            onRegisterFragments();
        } else {
            // Registration runs first so every tag has an entry. Restored fragments then overwrite
            // the entries for the tags they carry, and untagged fragments are skipped.
            onRegisterFragments();

            // Replace registered instances with the ones restored by the fragment manager
            Stream.of(getParentFragmentManager().getFragments()).forEach(fragment -> {
                if (fragment.getTag() != null) {
                    registeredFragments.put(fragment.getTag(), fragment);
                }
            });
        }
        setupAdapter();
        return recyclerView;
    }

    protected <T extends Fragment> void registerFragment(T fragment, String tag) {
        registeredFragments.put(tag, fragment);

        String openTagFragment = null;

        if (getArguments() != null) {
            openTagFragment = getArguments().getString(SettingsMainActivity.OPEN_FRAGMENT_TAG_ARG);
        }
        // A match opens the screen at once, without adding a back stack entry for it.
        if (openTagFragment != null && openTagFragment.equals(tag)) {
            open(tag, false);
        }
    }

    protected void open(String tag) {
        open(tag, true);
    }

    protected void open(String tag, boolean addToBackStack) {
        final Fragment fragment = registeredFragments.get(tag);
        if (fragment != null) {
            // This is recorded before the commit, so getActiveFragment reports the new screen
            // while the transaction is still pending.
            activeFragment = fragment;

            FragmentTransaction fragmentTransaction = getParentFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.anim.fragment_slide_to_left_in,
                            R.anim.fragment_slide_to_left_out,
                            R.anim.fragment_slide_to_right_in,
                            R.anim.fragment_slide_to_right_out)
                    .replace(R.id.frame, fragment);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();
        }
    }

    protected abstract void onRegisterFragments();

    protected abstract void onSetupMenuAdapter(SettingsMainMenuAdapter settingsMainMenuAdapter);

    private void setupAdapter() {
        if (recyclerView == null) {
            return;
        }
        // The adapter is built and filled once per fragment instance; when the view is recreated,
        // the same adapter is reattached to the new RecyclerView.
        if (settingsMainMenuAdapter == null) {
            settingsMainMenuAdapter = new SettingsMainMenuAdapter();
            onSetupMenuAdapter(settingsMainMenuAdapter);
        }
        recyclerView.setAdapter(settingsMainMenuAdapter);
    }
}
