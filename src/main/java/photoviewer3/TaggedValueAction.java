/*
 * Maps its one argument to a call chosen by tag and returns Unit.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import features.friends.FriendsContract;

public final class TaggedValueAction implements Function1 {

	public final int tag;

	public final Object target;

	public TaggedValueAction(final int tag, final Object target) {
		this.tag = tag;
		this.target = target;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(final Object obj) {
		final int tag = this.tag;
		switch (tag) {
			case 0:
				((p1.b2_2)this.target).f((int)(((e4.q_2)obj).a & 0xffffffffL));
				return Unit.INSTANCE;
			default:
				final Function1 f1 = (Function1)this.target;
				// Unboxing throws for a null argument; otherwise the id is wrapped in UserSelected
				// and passed to the callback.
				final long userId = (Long)obj;
				f1.invoke(new FriendsContract.FriendsAction.UserSelected(userId));
				return Unit.INSTANCE;
		}
	}
}
