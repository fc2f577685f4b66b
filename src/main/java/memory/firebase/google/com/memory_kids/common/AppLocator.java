/*
 * Static slots that every class reads. They stay null until MainActivity.onCreate fills them, so
 * nothing may read them before that.
 */
package memory.firebase.google.com.memory_kids.common;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import memory.firebase.google.com.memory_kids.events.EventBus;

/**
 * The app's shared objects, filled by MainActivity.onCreate.
 */
public class AppLocator {
    /** The application context. */
    public static Context context;
    /** The running activity, for screens and dialogs. */
    public static FragmentActivity activity;
    /**
     * Set before gameManager, whose constructor subscribes on it.
     */
    public static EventBus eventBus;
    public static GameManager gameManager;
}
