package ru.dalmenix.search.activities;

/**
 * Base of the older screens that MainActivity and its settings/services activities show in their
 * content frame: the request queue, progress overlay and owner profile of CoreFragment.
 */
public abstract class MainFragment extends CoreFragment {
}
