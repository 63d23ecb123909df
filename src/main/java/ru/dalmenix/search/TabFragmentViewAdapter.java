/*
 * A pager adapter that lets subclasses create each tab's fragment. It remembers the created
 * fragments by position through weak references, so getFragment can find a live one without
 * keeping it alive.
 */
package ru.dalmenix.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ru.dalmenix.search.activities.CoreFragment;

public abstract class TabFragmentViewAdapter extends FragmentStatePagerAdapter {
    private final Map<Integer, Reference<CoreFragment>> fragmentMap = new HashMap<>();

    public TabFragmentViewAdapter(FragmentManager fm) {
        super(fm);
    }

    protected abstract CoreFragment onCreateFragment(int index);

    @Override
    public final Fragment getItem(int position) {
        CoreFragment coreFragment = onCreateFragment(position);
        // Recorded on each creation; a later getItem for the same position replaces the entry.
        fragmentMap.put(position, new WeakReference<>(coreFragment));
        return coreFragment;
    }

    public final CoreFragment getFragment(int position) {
        Reference<CoreFragment> fragmentReference = fragmentMap.get(position);

        // Null if no fragment was made for this position or if it has since been
        // garbage-collected.
        return fragmentReference != null ? fragmentReference.get() : null;
    }
}
