/*
 * Advances a float animation by one frame each time it is called with a frame timestamp. It writes
 * the new value and velocity back into the shared Defaults state and passes the change in value to
 * the callback. Each call reads and rewrites the state's lastFrameTime, value and velocityVector,
 * so the time delta depends on the timestamps of successive calls.
 */
package app.scroll;

import gn.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import y.p_2;
import y.w2_2;

public final class AnimatedDeltaHandler implements Function1 {
    public final Defaults animationState;
    public final float scale;
    public final Function1 callback;

    @Override
    public Object invoke(Object obj) {
        long timestamp = (Long) obj;
        // Long.MIN_VALUE marks that no frame has run yet; the first frame takes its own timestamp
        // as the previous one, so its time delta is zero.
        if (this.animationState.lastFrameTime == Long.MIN_VALUE) {
            this.animationState.lastFrameTime = timestamp;
        }
        
        float currentVelocity = this.animationState.value;
        p_2 vector = new p_2(currentVelocity);
        long animationTime;
        
        // With a zero scale the frame time cannot be divided by scale, so animationTime comes from
        // animation.c applied to the current value, the zero end and the stored velocity vector.
        if (this.scale == 0.0F) {
            Defaults state = this.animationState;
            w2_2<p_2> animation = state.animationSpec;
            p_2 start = new p_2(state.value);
            p_2 end = Defaults.ZERO;
            p_2 initialVector = state.velocityVector;
            
            animationTime = animation.c(start, end, initialVector);
        } else {
            // Elapsed time since the last frame divided by scale; for example, a delta of 16 with
            // scale 2.0 gives 8.0, which is passed to a_2.c.
            long timeDelta = timestamp - this.animationState.lastFrameTime;
            animationTime = a_2.c(timeDelta / this.scale);
        }

        w2_2<p_2> animation = this.animationState.animationSpec;
        p_2 end = Defaults.ZERO;
        p_2 initialVector = this.animationState.velocityVector;
        
        p_2 currentVector = animation.g(animationTime, vector, end, initialVector);
        p_2 targetVector = animation.d(animationTime, vector, end, initialVector);
        
        // Velocity and frame time are saved on every frame, so the next call measures its delta
        // from this one.
        this.animationState.velocityVector = targetVector;
        this.animationState.lastFrameTime = timestamp;
        
        Defaults state = this.animationState;
        state.value = currentVector.a;
        
        // The delta is the old value minus the new one; for example, moving from 10 to 7 passes 3
        // to the callback.
        float delta = currentVelocity - this.animationState.value;
        this.callback.invoke(delta);
        
        return Unit.INSTANCE;
    }

    public AnimatedDeltaHandler(Defaults defaults, float scale, Function1 callback) {
        this.animationState = defaults;
        this.scale = scale;
        this.callback = callback;
    }
}
