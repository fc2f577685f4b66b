/*
 * Builds two AlertDialogs on AppLocator.activity. The settings list saves a language code, changes
 * the default Locale and rebuilds the menu. The game-over dialog formats a GameResult and pops one
 * back-stack entry on OK. stars renders a count for both this dialog and DifficultyView.
 */
package memory.firebase.google.com.memory_kids.ui;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Locale;

import memory.firebase.google.com.memory_kids.R;
import memory.firebase.google.com.memory_kids.common.AppLocator;
import memory.firebase.google.com.memory_kids.fragments.MenuFragment;
import memory.firebase.google.com.memory_kids.model.GameResult;

/**
 * The settings dialog, where the language of every screen is picked, and the result dialog at
 * the end of a game.
 */
public class GameDialogs {

    /** The SharedPreferences file and key of the picked language, applied by MainActivity. */
    public static final String PREFS = "settings";
    public static final String LANGUAGE = "language";

    /**
     * Names and codes are matched by index, so the list position picks both.
     */
    private static final String[] LANGUAGE_NAMES = {
            "Български", "English", "Español", "Bahasa Indonesia"};
    // Android reports Indonesian as "in", which is what the screens match
    private static final String[] LANGUAGE_CODES = {"bg", "en", "es", "in"};

    /** A picked language is saved, made the default Locale, and the menu is shown again in it. */
    public static void showSettings() {
        new AlertDialog.Builder(AppLocator.activity)
                .setTitle(R.string.settings)
                .setItems(LANGUAGE_NAMES, (dialog, which) -> {
                    // Saved before anything else, so MainActivity applies the same language on the
                    // next start.
                    AppLocator.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                            .putString(LANGUAGE, LANGUAGE_CODES[which])
                            .apply();
                    Locale.setDefault(new Locale(LANGUAGE_CODES[which]));
                    // The menu is built anew, so its screens are made under the new default
                    // Locale.
                    AppLocator.activity.getSupportFragmentManager().beginTransaction()
                            .replace(android.R.id.content, new MenuFragment())
                            .commit();
                })
                .show();
    }

    /** Shows the stars and the time as mm:ss; OK goes back to difficulty select. */
    public static void showGameOver(GameResult result) {
        // 65 s shows as 01:05. Locale.US fixes the digit format whatever the default Locale is. OK
        // pops the game screen that GameManager.show pushed, which returns to difficulty select.
        new AlertDialog.Builder(AppLocator.activity)
                .setTitle(R.string.game_over)
                .setMessage(stars(result.stars) + "\n" + String.format(Locale.US, "%02d:%02d",
                        result.seconds / 60, result.seconds % 60))
                .setPositiveButton(R.string.ok,
                        (dialog, which) -> AppLocator.activity.getSupportFragmentManager().popBackStack())
                .show();
    }

    /**
     * Takes stars from 0 to 3: for example, 2 gives ★★ plus ☆, that is ★★☆. A value outside that
     * range makes substring throw.
     */
    static String stars(int stars) {
        return "★★★".substring(0, stars) + "☆☆☆".substring(stars);
    }
}
