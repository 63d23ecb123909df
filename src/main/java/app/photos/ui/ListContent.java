/*
 * Captures the arguments of a PhotosScreenKt.PhotoGrid call, including the caller's changed flags,
 * so the grid can be composed again with the same values. Each invoke replays that call with the
 * composer it receives.
 */
package app.photos.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.lazygrid.w0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListContent implements kotlin.jvm.functions.Function2 {
    /**
     * Kept so invoke can pass it on. invoke ORs in 1 before updateChangedFlags, so a stored 6
     * becomes 7 and a stored 7 stays 7.
     */
    public final int $$changed;
    public final Long $albumId;
    public final boolean $isMultiSelect;
    public final boolean $isSelectable;
    public final List $items;
    public final Function1 $onItemClick;
    public final w0_2 $state;
    public final en.Function2 footer;
    public final en.Function2 header;
    public final z6.c_2 viewModel;

    public ListContent(Long albumId, boolean isSelectable, boolean isMultiSelect, z6.c_2 viewModel, List items, Function1 onItemClick, en.Function2 header, en.Function2 footer, w0_2 state, int changed) {
        this.$albumId = albumId;
        this.$isSelectable = isSelectable;
        this.$isMultiSelect = isMultiSelect;
        this.viewModel = viewModel;
        this.$items = items;
        this.$onItemClick = onItemClick;
        this.header = header;
        this.footer = footer;
        this.$state = state;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The argument order matches the field order taken from the constructor; a change to
        // PhotoGrid's parameters needs the same change here and in the constructor.
        PhotosScreenKt.PhotoGrid(this.$albumId, this.$isSelectable, this.$isMultiSelect, this.viewModel, this.$items, this.$onItemClick, this.header, this.footer, this.$state, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
