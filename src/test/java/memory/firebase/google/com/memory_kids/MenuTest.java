/*
 * Robolectric tests drive the main menu of MainActivity through AppTest's start and idle helpers.
 * Each test starts the activity, clicks menu buttons, lets time pass, and then checks views,
 * toasts, dialogs or the fragment shown. The default Locale picks which language layout gets
 * inflated, so finding a language-suffixed view id shows which layout is on screen.
 */
package memory.firebase.google.com.memory_kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import memory.firebase.google.com.memory_kids.fragments.ThemeSelectFragment;

public class MenuTest extends AppTest {

    @Test
    public void opensOnTheMenuOfTheDeviceLanguageWithItsDecorationsMoving() {
        // language, then its layout's lights, tooltip and start button
        Object[][] languages = {
                {"bg", R.id.start_game_button_lights, R.id.tooltip_bg, R.id.start_game_button},
                {"en", R.id.start_game_button_lights_en, R.id.tooltip_en, R.id.start_game_button_en},
                {"es", R.id.start_game_button_lights_es, R.id.tooltip_es, R.id.start_game_button_es},
                {"in", R.id.start_game_button_lights_ind, R.id.tooltip_ind, R.id.start_game_button_ind},
                {"fr", R.id.start_game_button_lights_en, R.id.tooltip_en, R.id.start_game_button_en}};
        // Each row sets the default locale before start. "fr" expects the English ids, so a
        // language without its own layout falls back to English.
        for (Object[] language : languages) {
            Locale.setDefault(new Locale((String) language[0]));
            MainActivity activity = start();
            assertNotNull(language[0].toString(), activity.findViewById((int) language[3]));
            // The rotation and scale checks rely on the decorations having run for 1100 ms.
            idle(1100);
            assertTrue(activity.findViewById((int) language[1]).getRotation() > 0);
            assertTrue(activity.findViewById((int) language[2]).getScaleY() < 1);
        }
    }

    @Test
    public void playRunsTheExitAnimationThenOpensThemeSelect() {
        MainActivity activity = start();
        View play = activity.findViewById(R.id.start_game_button_en);
        View lights = activity.findViewById(R.id.start_game_button_lights_en);
        play.performClick();
        // At 100 ms the button has already moved down, but theme select is not yet shown. By 500
        // ms in total it is, so the switch falls between those times.
        idle(100);
        assertTrue(play.getTranslationY() > 0);
        assertFalse(activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof ThemeSelectFragment);
        idle(400);
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof ThemeSelectFragment);
        // the menu's endless decorations end with its view
        float rotation = lights.getRotation();
        idle(1000);
        // A tolerance of 0 means the lights' rotation must not change at all once the menu view is
        // gone.
        assertEquals(rotation, lights.getRotation(), 0);
    }

    @Test
    public void googlePlayShowsThatItIsNotAvailable() {
        MainActivity activity = start();
        activity.findViewById(R.id.google_play_button_en).performClick();
        assertEquals(activity.getString(R.string.cla), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePickedLanguageIsUsedAndOutlivesARestart() {
        MainActivity activity = start();
        activity.findViewById(R.id.settings_game_button_en).performClick();
        // Item 2 of the settings list is expected to be Spanish, because the es start button must
        // appear afterwards.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        idle(100);
        assertNotNull(activity.findViewById(R.id.start_game_button_es));

        // Resetting the device locale before a fresh start shows that the stored pick outlives the
        // activity and wins over the device language.
        Locale.setDefault(Locale.ENGLISH);
        assertNotNull(start().findViewById(R.id.start_game_button_es));
    }

    @Test
    public void closingTheSettingsWithoutAPickKeepsTheLanguage() {
        MainActivity activity = start();
        activity.findViewById(R.id.settings_game_button_en).performClick();
        // Cancelling closes the dialog without a pick. The current view, the default locale and a
        // new start must all stay English.
        ShadowDialog.getLatestDialog().cancel();
        idle(100);
        assertNotNull(activity.findViewById(R.id.start_game_button_en));
        assertEquals("en", Locale.getDefault().getLanguage());
        assertNotNull(start().findViewById(R.id.start_game_button_en));
    }
}
