/*
 * Maps one argument according to $r8$classId. Id 0 turns a nullable AvatarState into an rm.o_2,
 * and any other id hands a k35 to qe5.a.
 */
package app.headerbackground;

import avatar.AvatarState;

import kotlin.jvm.functions.Function1;

import yads.k35;
import yads.qe5;

public final class MappingAction implements Function1 {
    public final int $r8$classId;

    public MappingAction(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                AvatarState avatarState = (AvatarState) obj;
                // A null state gives (false, null). A non-null state gives (true, its image), and
                // that image may itself be null.
                return new rm.o_2<>(Boolean.valueOf(avatarState != null), avatarState != null ? avatarState.image : null);
            default:
                return qe5.a((k35) obj);
        }
    }
}
