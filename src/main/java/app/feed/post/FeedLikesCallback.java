/*
 * Function1 whose behaviour is chosen by the classId fixed at construction, with the shared target
 * cast differently in each branch. Id 0 pushes a FeedLikesStatus into a PostFragment's likes.
 */
package app.feed.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus;

import kotlin.reflect.KProperty;
import yads.gz1;
import yads.wy1;

public final class FeedLikesCallback implements Function1 {
    public final int classId;
    public final Object target;

    public FeedLikesCallback(int i, Object obj) {
        this.classId = i;
        target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PostFragment postFragment = (PostFragment) obj2;
                FeedLikesStatus status = (FeedLikesStatus) obj;
                KProperty<Object>[] kPropertyArr = PostFragment.$$delegatedProperties;
                postFragment.updateLikes(status);
                return Unit.INSTANCE;
            // Every id other than 0 lands here. The target must be a gz1 and the argument an
            // Integer, and wy1.a's result is returned as is.
            default:
                return wy1.a((gz1) obj2, ((Integer) obj).intValue());
        }
    }
}
