/*
 * A single hook that stops the shared countdown, which does nothing when no countdown runs.
 */
package memory.firebase.google.com.memory_kids.common;

import memory.firebase.google.com.memory_kids.utils.CountdownTimer;

/**
 * Run by MenuFragment each time the menu is built.
 */
public class MenuHooks {

    /** Back at the menu no game clock runs, so the countdown is cancelled. */
    public static void onMenuCreated() {
        CountdownTimer.getInstance().cancel();
    }
}
