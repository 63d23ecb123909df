/*
 * Zero-argument check that returns true only when the list state reports getWasFetching and the
 * captured items list is empty.
 */
package app.ui.lists;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class IsEmptyCheck implements Function0 {
	public final InfiniteListState state;
	public final List items;

	public IsEmptyCheck(InfiniteListState state, List items) {
		this.state = state;
		this.items = items;
	}

	@Override
	public final Object invoke() {
		// items is read when invoke runs, so the current size of the shared list decides the
		// result.
		return this.state.getWasFetching() && this.items.isEmpty();
	}
}
