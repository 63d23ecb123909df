/*
 * Supplies a composable content slot for one of two search screens. Type 0 draws the main search
 * content with no skip check. Type 1 draws the search results list with an empty-list placeholder,
 * but only when the composer says rendering is needed, and skips the rest otherwise.
 */
package app.search.focus;

import app.application.ApplicationFragment;

import app.search2.SearchResultFragment;

import callbacks.BiCallback;

import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.ComposeScope;

import kotlin.Unit;

import mint.dating.R;

import placeholder.ListPlaceholder;

import state.StateAdapters;

public final class ContentSlotFunction implements BiCallback {
    // 0: search main screen, 1: search results screen
    public final int type;
    public final ApplicationFragment fragment;

    /**
     * The int argument is not stored; this constructor always sets type 0, and only the
     * SearchResultFragment constructor sets type 1.
     */
    public ContentSlotFunction(SearchMainFragment searchMainFragment, int i) {
        this.type = 0;
        this.fragment = searchMainFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                SearchMainFragment searchMainFragment = (SearchMainFragment) this.fragment;
                ComposeScope composer = (ComposeScope) obj;
                // Type 0 renders without a skip check. Its flags are built with
                // RecomposeScopeImplKt.updateChangedFlags(1), and obj2 is not read.
                searchMainFragment.SearchMainContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            default: {
                SearchResultFragment searchResultFragment = (SearchResultFragment) this.fragment;
                ComposeScope composer = (ComposeScope) obj;
                int intValue = (Integer) obj2;
                // Flags 2 pass (0, false) to shouldRender, and flags 3 pass (1, true).
                if (composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                    // Collects the view model's results through StateAdapters with this composer,
                    // then renders them with a placeholder built from the search-list drawable and
                    // strings for an empty list.
                    searchResultFragment.renderItems(StateAdapters.collect(searchResultFragment.getSearchViewModel().results, composer),
                            new ListPlaceholder.EmptyData(R.drawable.pic_spread_arms,
                            R.string.search_list_empty_title,
                            R.string.search_list_empty_text, false, null, 230), composer, 8);
                } else {
                    composer.skipRest();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ContentSlotFunction(SearchResultFragment searchResultFragment) {
        this.type = 1;
        this.fragment = searchResultFragment;
    }
}
