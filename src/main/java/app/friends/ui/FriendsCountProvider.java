/*
 * Supplies a count on demand: kind 0 returns the number of entries in
 * FriendsContract.FriendTab.tabs, boxed, and any other kind returns c93.a().
 */
package app.friends.ui;

import kotlin.jvm.functions.Function0;

import yads.c93;

import features.friends.FriendsContract;

public final class FriendsCountProvider implements Function0 {

    public final int kind;

    public FriendsCountProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendsContract.FriendTab.tabs.size();
            default:
                return c93.a();
        }
    }
}
