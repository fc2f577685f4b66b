/*
 * Plays the app through its real screens. Before each test it goes from the menu to the animals
 * theme; tests then tap level buttons and board tiles and check the screens, the board in
 * GameManager and the stored records. Tiles are the children of the game container's first child,
 * in row-major order. play matches every pair by reading GameManager's board directly, and the
 * clock advances only through idle, so finish times are exact.
 */
package memory.firebase.google.com.memory_kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import memory.firebase.google.com.memory_kids.common.AppLocator;
import memory.firebase.google.com.memory_kids.fragments.DifficultySelectFragment;
import memory.firebase.google.com.memory_kids.fragments.ThemeSelectFragment;
import memory.firebase.google.com.memory_kids.model.Board;

public class GameTest extends AppTest {

    /**
     * Buttons for levels 1 to 3 in difficulty select, indexed by level - 1.
     */
    private static final int[] LEVEL_BUTTONS = {
            R.id.select_difficulty_1_en, R.id.select_difficulty_2_en, R.id.select_difficulty_3_en};

    private MainActivity activity;

    /** From the menu, Play, then the animals theme. */
    @Before
    public void openAnimals() {
        activity = start();
        activity.findViewById(R.id.start_game_button_en).performClick();
        // Lets the Play button's exit animation finish, after which StartGameEvent opens theme
        // select.
        idle(400);
        // Posts the animals PlayerProgress, and GameManager opens difficulty select.
        activity.findViewById(R.id.theme_animals_container_en).performClick();
    }

    /**
     * The fragment in the content frame, which every screen replaces.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private TextView tile(int row, int col) {
        ViewGroup boardView = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.game_container))
                .getChildAt(0);
        // The index row * cols + col matches the order in which setBoard adds tiles; on a 2x4
        // board, (1,3) is child 7.
        return (TextView) boardView.getChildAt(row * AppLocator.gameManager.getBoard().config.cols + col);
    }

    /** Two cells of different faces: {row, col, row, col}. */
    private int[] wrongPair() {
        // Scans row 0 for a face unlike the face at (0,0).
        Board board = AppLocator.gameManager.getBoard();
        for (int col = 1; col < board.config.cols; col++) {
            if (board.faces[0][col] != board.faces[0][0]) {
                return new int[]{0, 0, 0, col};
            }
        }
        return new int[]{0, 0, 1, 0};
    }

    /** Taps the level, lets the time pass, matches every pair and returns the result dialog. */
    private AlertDialog play(int level, long millis) {
        // The level's start time is taken at this tap, so idle(millis) sets the finish time; the
        // tile taps take no clock time.
        activity.findViewById(LEVEL_BUTTONS[level - 1]).performClick();
        idle(millis);
        Board board = AppLocator.gameManager.getBoard();
        int cells = board.config.rows * board.config.cols;
        // Tries every pair of cells in row-major order and taps each matching pair whose first
        // card is still down. Matched cards stay up, so each pair is tapped once, and the last
        // match ends the game.
        for (int first = 0; first < cells; first++) {
            for (int second = first + 1; second < cells; second++) {
                int r1 = first / board.config.cols, c1 = first % board.config.cols;
                int r2 = second / board.config.cols, c2 = second % board.config.cols;
                if (!board.up[r1][c1] && board.faces[r1][c1] == board.faces[r2][c2]) {
                    tile(r1, c1).performClick();
                    tile(r2, c2).performClick();
                }
            }
        }
        // The dialog shown when the game ended.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * OK pops back to difficulty select, and idle lets that screen rebuild.
     */
    private void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /**
     * A level button's text, for example 1 and ★★★ on two lines after a 3-star finish.
     */
    private String levelText(int level) {
        return ((TextView) activity.findViewById(LEVEL_BUTTONS[level - 1])).getText().toString();
    }

    @Test
    public void aThemeTapOpensDifficultySelectForThatThemeAndBackReturns() {
        // Back from difficulty select returns to theme select, where monsters is picked this time.
        activity.onBackPressed();
        activity.findViewById(R.id.theme_monsters_container_en).performClick();
        assertTrue(screen() instanceof DifficultySelectFragment);
        // The monsters theme has theme id 2.
        assertEquals(2, AppLocator.gameManager.getPlayerProgress().themeId);
        activity.onBackPressed();
        // Lets the popped theme select screen come back.
        idle(100);
        assertTrue(screen() instanceof ThemeSelectFragment);
    }

    @Test
    public void aLevelTapShowsItsBoardFaceDownAndCountsDown() {
        // Level 3 is 3x4 with 60 s, so it has 12 tiles and the clock reads 01:00.
        activity.findViewById(R.id.select_difficulty_3_en).performClick();
        TextView time = activity.findViewById(R.id.time_bar_text);
        assertEquals(" 01:00", time.getText().toString());
        assertEquals(12, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.game_container))
                .getChildAt(0)).getChildCount());
        // (2,3) is the last tile, and like every tile it starts face down with no text.
        assertEquals("", tile(2, 3).getText().toString());
        // One second later the clock has dropped to 00:59.
        idle(1000);
        assertEquals(" 00:59", time.getText().toString());
    }

    @Test
    public void aLevelPlayedThroughShowsTheResultThenTheRecordOnBothScreens() {
        // a game left with Back no longer hears the events of the next one
        activity.findViewById(R.id.select_difficulty_1_en).performClick();
        // Leaves the level's screen before the game that is actually played.
        activity.onBackPressed();
        idle(100);

        // 5 s on level 1 (30 s) is within half the limit, so the result is three stars and 00:05.
        AlertDialog dialog = play(1, 5000);
        // A single dialog shows that only the game being played ended.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("★★★\n00:05", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.time_bar_text).getVisibility());
        ok(dialog);
        assertTrue(screen() instanceof DifficultySelectFragment);
        // Back at difficulty select, level 1 now shows its stored record: three stars and 5 s.
        assertEquals("1\n★★★", levelText(1));
        assertEquals("Record: 0.05",
                ((TextView) activity.findViewById(R.id.time_difficulty_1_en)).getText().toString());

        // the theme shows a star once its six levels average one
        ok(play(2, 0));
        // Levels 1 and 2 now hold 3 stars each, 6 in all, which averages one over six levels; Back
        // leads to theme select.
        activity.onBackPressed();
        idle(100);
        ImageView animals = activity.findViewById(R.id.theme_animals_en);
        assertEquals(R.drawable.animals_theme_star_1_en,
                shadowOf(animals.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aWrongPairTurnsDownAfterASecondAndTapsWaitTillThen() {
        // Level 2 is 2x4, so (1,3) is its last tile.
        activity.findViewById(R.id.select_difficulty_2_en).performClick();
        int[] pair = wrongPair();
        tile(pair[0], pair[1]).performClick();
        // The second card of a wrong pair stays visible during the wait.
        tile(pair[2], pair[3]).performClick();
        assertTrue(tile(pair[2], pair[3]).getText().length() > 0);
        // (1,3) is not part of the pair, so this tap is dropped while waiting.
        tile(1, 3).performClick();
        assertEquals("", tile(1, 3).getText().toString());
        // After 1000 ms both cards turn down and taps count again.
        idle(1000);
        assertEquals("", tile(pair[0], pair[1]).getText().toString());
        assertEquals("", tile(pair[2], pair[3]).getText().toString());
        // The same tile now turns up, since waiting is over.
        tile(1, 3).performClick();
        assertTrue(tile(1, 3).getText().length() > 0);
    }

    @Test
    public void aTapOnAFaceUpCardDoesNotCountAsTheSecondCard() {
        activity.findViewById(R.id.select_difficulty_2_en).performClick();
        int[] pair = wrongPair();
        tile(pair[0], pair[1]).performClick();
        // A second tap on the face-up first card is ignored, so the next tap becomes the second
        // card. Its face differs, so the pair turns down after a second.
        tile(pair[0], pair[1]).performClick();
        tile(pair[2], pair[3]).performClick();
        idle(1000);
        assertEquals("", tile(pair[0], pair[1]).getText().toString());
        assertEquals("", tile(pair[2], pair[3]).getText().toString());
    }

    @Test
    public void starsFollowTheFinishTimeAndABetterResultReplacesTheRecord() {
        // level 1 gives 30 s: late, in time, within half of it
        Object[][] finishes = {{31000L, "★☆☆"}, {30000L, "★★☆"}, {15000L, "★★★"}};
        // Records carry across the rounds, and the stars rise each time: 31 s is over 30, giving
        // one star; 30 s gives two; 15 s, half of 30, gives three. So the button always shows the
        // latest result.
        for (Object[] finish : finishes) {
            AlertDialog dialog = play(1, (long) finish[0]);
            String stars = (String) finish[1];
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith(stars));
            ok(dialog);
            assertEquals("1\n" + stars, levelText(1));
        }
    }

    @Test
    public void backAtTheMenuTheGameClockStops() {
        // The level's countdown starts running.
        activity.findViewById(R.id.select_difficulty_1_en).performClick();
        TextView time = activity.findViewById(R.id.time_bar_text);
        // Three Backs leave the game, difficulty select and theme select, ending at the menu,
        // where MenuHooks cancels the countdown.
        for (int screen = 0; screen < 3; screen++) {
            activity.onBackPressed();
            idle(100);
        }
        assertNotNull(activity.findViewById(R.id.start_game_button_en));
        // time still refers to the game screen's view. A countdown that kept ticking would keep
        // changing its text.
        String shown = time.getText().toString();
        idle(2000);
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void aWorseResultLeavesTheRecord() {
        // A 0 s finish, then a 40 s one. 40 is over 30, so the second game earns one star, but the
        // record keeps 3 stars and 0 s.
        ok(play(1, 0));
        ok(play(1, 40000));
        assertEquals("1\n★★★", levelText(1));
        assertEquals("Record: 0.00",
                ((TextView) activity.findViewById(R.id.time_difficulty_1_en)).getText().toString());
    }
}
