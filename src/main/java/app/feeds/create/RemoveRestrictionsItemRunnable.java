/*
 * Removes the first RestrictionsItem from a CreatePostViewModel's item list, but only when one
 * exists and the list also holds a pending item.
 */
package app.feeds.create;

import java.util.Iterator;

import app.createpost.adapter.CreatePostAdapter;

public final class RemoveRestrictionsItemRunnable implements Runnable {
    public final CreatePostViewModel owner;

    public RemoveRestrictionsItemRunnable(CreatePostViewModel createPostViewModel) {
        this.owner = createPostViewModel;
    }

    @Override
    public final void run() {
        CreatePostViewModel createPostViewModel = owner;
        Iterator<Object> it = createPostViewModel.items.iterator();
        int i = 0;
        // Finds the position of the first RestrictionsItem: for [A, RestrictionsItem, B] the loop
        // stops with i at 1, and with no such item i becomes -1.
        while (true) {
            if (it.hasNext()) {
                if (it.next() instanceof CreatePostAdapter.RestrictionsItem) {
                    break;
                } else {
                    i++;
                }
            } else {
                i = -1;
                break;
            }
        }
        if (i > -1 && CreatePostViewModel.containsPendingItem(createPostViewModel.items)) {
            createPostViewModel.removeItem(i);
        }
    }
}
