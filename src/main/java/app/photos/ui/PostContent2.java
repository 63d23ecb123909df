/*
 * Captures every argument of a PhotosScreenKt.PhotosScreen call, together with the caller's
 * changed and default masks, so the screen can be composed again later with the same values.
 * invoke replays the call with the composer it receives. It ORs 1 into the changed mask before
 * updateChangedFlags, while the default mask goes through updateChangedFlags without that bit
 * added.
 */
package app.photos.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.lazygrid.w0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PostContent2 implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    /**
     * Holds the caller's default-argument mask. It is not ORed with 1, so parameters the caller
     * left at their defaults keep that status when the call is replayed.
     */
    public final int $$default;
    public final kotlin.jvm.functions.Function2 $footer;
    public final kotlin.jvm.functions.Function2 $header;
    public final boolean $isEnabled;
    public final boolean $isMultiSelect;
    public final boolean $isSelectable;
    public final List $items;
    public final Function1 $onItemClick;
    public final w0_2 $state;
    public final String $title;
    public final Long $albumId;
    public final z6.c_2 $viewModel;

    public PostContent2(String title, boolean isSelectable, boolean isMultiSelect, boolean isEnabled, Long albumId, z6.c_2 viewModel, List items, Function1 onItemClick, en.Function2 header, en.Function2 footer, w0_2 state, int changed, int defaults) {
        this.$title = title;
        this.$isSelectable = isSelectable;
        this.$isMultiSelect = isMultiSelect;
        this.$isEnabled = isEnabled;
        this.$albumId = albumId;
        this.$viewModel = viewModel;
        this.$items = items;
        this.$onItemClick = onItemClick;
        this.$header = header;
        this.$footer = footer;
        this.$state = state;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // For example, a stored changed value of 4 gives 4 | 1 = 5 before updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updatedDefault = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        PhotosScreenKt.PhotosScreen(this.$title, this.$isSelectable, this.$isMultiSelect, this.$isEnabled, this.$albumId, this.$viewModel, this.$items, this.$onItemClick, this.$header, this.$footer, this.$state, composer, updatedChanged, updatedDefault);
        return Unit.INSTANCE;
    }
}
