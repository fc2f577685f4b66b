/*
 * Base of the Robolectric tests. Each test starts MainActivity through its lifecycle, then drives
 * the paused main looper by hand, so timers, delayed posts and animation frames run only as idle
 * advances the clock.
 */
package memory.firebase.google.com.memory_kids;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Starts MainActivity as the launcher does, and lets time pass on the main thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The menu animates without end: frames then run only as the clock is advanced. */
    @Before
    public void runFramesOnlyAsTimePasses() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * setup takes the activity through create, start and resume, so onCreate has filled AppLocator
     * when this returns.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Advances the clock a frame at a time, so that animations start when they are started. */
    static void idle(long millis) {
        // Steps of 16 ms. idle(400) takes 25 steps, and when millis is not a multiple of 16 the
        // last step is shorter; idle(1000) ends with 8 ms. The final idle runs the tasks already
        // due.
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - passed)));
        }
        shadowOf(getMainLooper()).idle();
    }
}
