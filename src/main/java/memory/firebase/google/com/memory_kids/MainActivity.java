/*
 * Fills the shared AppLocator slots in a fixed order, restores the language picked earlier, and
 * makes a new MenuFragment the content. The language is set as the default Locale before the menu
 * is built, so the menu's screens use it from the start.
 */
package memory.firebase.google.com.memory_kids;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import memory.firebase.google.com.memory_kids.common.AppLocator;
import memory.firebase.google.com.memory_kids.common.GameManager;
import memory.firebase.google.com.memory_kids.events.EventBus;
import memory.firebase.google.com.memory_kids.fragments.MenuFragment;
import memory.firebase.google.com.memory_kids.ui.GameDialogs;

/**
 * The launcher activity. It fills AppLocator, applies the language saved in the settings and
 * opens on the menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLocator.context = getApplicationContext();
        AppLocator.activity = this;
        // The bus must exist before GameManager is built, because GameManager's constructor
        // subscribes on AppLocator.eventBus; swapping these two lines would throw a
        // NullPointerException.
        AppLocator.eventBus = new EventBus();
        AppLocator.gameManager = new GameManager();

        // A null value means no language was ever picked, so the device locale stays in force.
        String language = getSharedPreferences(GameDialogs.PREFS, MODE_PRIVATE)
                .getString(GameDialogs.LANGUAGE, null);
        if (language != null) {
            Locale.setDefault(new Locale(language));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MenuFragment())
                .commit();
    }
}
