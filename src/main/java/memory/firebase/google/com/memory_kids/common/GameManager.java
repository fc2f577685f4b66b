/*
 * Listens on the bus for the navigation and tap events, and moves through the screens by replacing
 * the content fragment. StartGameEvent leads to theme select, ThemeSelectedEvent keeps the
 * PlayerProgress and leads to difficulty select, and DifficultyEvent builds a Board and starts a
 * game. FlipCardEvent then turns cards under the matching rules. Between taps the manager keeps
 * the pending first card and the waiting flag, and both are reset when a level starts. A fully
 * matched board ends the game: the record is saved, then GameEndEvent is posted.
 */
package memory.firebase.google.com.memory_kids.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import memory.firebase.google.com.memory_kids.events.EventObserver;
import memory.firebase.google.com.memory_kids.events.game.BoardUpdateEvent;
import memory.firebase.google.com.memory_kids.events.game.GameEndEvent;
import memory.firebase.google.com.memory_kids.events.game.GameStartEvent;
import memory.firebase.google.com.memory_kids.events.game.StartGameEvent;
import memory.firebase.google.com.memory_kids.events.game.ThemeSelectedEvent;
import memory.firebase.google.com.memory_kids.events.ui.DifficultyEvent;
import memory.firebase.google.com.memory_kids.events.ui.FlipCardEvent;
import memory.firebase.google.com.memory_kids.fragments.DifficultySelectFragment;
import memory.firebase.google.com.memory_kids.fragments.GameFragment;
import memory.firebase.google.com.memory_kids.fragments.ThemeSelectFragment;
import memory.firebase.google.com.memory_kids.model.Board;
import memory.firebase.google.com.memory_kids.model.BoardConfig;
import memory.firebase.google.com.memory_kids.model.GameResult;
import memory.firebase.google.com.memory_kids.themes.PlayerProgress;
import memory.firebase.google.com.memory_kids.utils.CountdownTimer;

/**
 * Joins the screens: it opens the next screen for the menu, theme and level events, and runs the
 * rules of the game on the board it makes.
 */
public class GameManager implements EventObserver {

    /**
     * Runs the delayed turn-down of a wrong pair on the main thread. Pending posts are cleared
     * when a level starts; otherwise the lambda, which reads the board field, would turn cards on
     * the new board.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by onThemeSelected. endGame reads its profileId, so a game can only end after a
     * theme was picked.
     */
    private PlayerProgress playerProgress;
    private Board board;
    /**
     * elapsedRealtime taken when the game starts; endGame measures the whole seconds since then.
     */
    private long startTime;
    // the face-up card of an unfinished pair, or -1
    private int firstRow = -1;
    /**
     * Column of the pending first card. It has meaning only while firstRow is not -1.
     */
    private int firstCol;
    // a wrong pair is showing and taps wait until it turns down
    private boolean waiting;

    /**
     * Requires AppLocator.eventBus to be set already. These four types are the only events this
     * manager hears.
     */
    public GameManager() {
        AppLocator.eventBus.subscribe(StartGameEvent.TYPE, this);
        AppLocator.eventBus.subscribe(ThemeSelectedEvent.TYPE, this);
        AppLocator.eventBus.subscribe(DifficultyEvent.TYPE, this);
        AppLocator.eventBus.subscribe(FlipCardEvent.TYPE, this);
    }

    public PlayerProgress getPlayerProgress() {
        return playerProgress;
    }

    public Board getBoard() {
        return board;
    }

    /**
     * Each screen is pushed on the back stack, so Back returns to the one before it.
     * executePendingTransactions puts the new fragment in place before the caller goes on;
     * onDifficulty relies on this, since it posts GameStartEvent right after.
     */
    private void show(Fragment fragment) {
        FragmentManager manager = AppLocator.activity.getSupportFragmentManager();
        manager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
        manager.executePendingTransactions();
    }

    @Override
    public void onStartGame(StartGameEvent event) {
        show(new ThemeSelectFragment());
    }

    @Override
    public void onThemeSelected(ThemeSelectedEvent event) {
        playerProgress = event.progress;
        show(new DifficultySelectFragment());
    }

    @Override
    public void onDifficulty(DifficultyEvent event) {
        // BoardConfig indexes its table with difficulty - 1, so only 1 to 6 are accepted.
        board = new Board(new BoardConfig(event.difficulty));
        // Clears what an earlier game left: a half-made pair, or a wrong pair whose turn-down is
        // still pending.
        firstRow = -1;
        waiting = false;
        handler.removeCallbacksAndMessages(null);
        show(new GameFragment());
        // Taken after the screen is shown, so the time spent building the screen is not counted.
        startTime = SystemClock.elapsedRealtime();
        AppLocator.eventBus.post(new GameStartEvent());
    }

    @Override
    public void onFlipCard(FlipCardEvent event) {
        final int row = event.row;
        final int col = event.col;
        // Taps are ignored during a wrong pair's second. Taps on a card that is already up are
        // ignored too, so a second tap on the first card never counts as its partner.
        if (waiting || board.up[row][col]) {
            return;
        }
        // The card is turned up and redrawn before it is known whether it is the first or the
        // second of a pair.
        board.up[row][col] = true;
        AppLocator.eventBus.post(new BoardUpdateEvent(row, col));
        // This is the first card of a pair: remember it and wait for the next tap.
        if (firstRow == -1) {
            firstRow = row;
            firstCol = col;
            return;
        }
        // Final copies for the delayed lambda. firstRow is cleared so that the next tap starts a
        // new pair.
        final int otherRow = firstRow;
        final int otherCol = firstCol;
        firstRow = -1;
        // Different faces: both cards stay up for 1000 ms while waiting blocks all taps. Then both
        // turn down, and each cell gets its own redraw event.
        if (board.faces[row][col] != board.faces[otherRow][otherCol]) {
            waiting = true;
            handler.postDelayed(() -> {
                board.up[row][col] = false;
                board.up[otherRow][otherCol] = false;
                waiting = false;
                AppLocator.eventBus.post(new BoardUpdateEvent(row, col));
                AppLocator.eventBus.post(new BoardUpdateEvent(otherRow, otherCol));
            }, 1000);
            return;
        }
        // Same faces: both cards are marked and stay up. The scan returns at the first unmatched
        // cell. For example, on a 2x3 board the third matched pair leaves no false cell, and
        // endGame runs.
        board.matched[row][col] = true;
        board.matched[otherRow][otherCol] = true;
        for (boolean[] cells : board.matched) {
            for (boolean matched : cells) {
                if (!matched) {
                    return;
                }
            }
        }
        endGame();
    }

    /**
     * The countdown is cancelled first. The record is saved before GameEndEvent is posted, so
     * anything that reads GameRecords on that event sees the new values.
     */
    private void endGame() {
        CountdownTimer.getInstance().cancel();
        // Truncated to whole seconds, so 15999 ms counts as 15.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        int time = board.config.timeSeconds;
        // Time limit halved with integer division. On level 1 (30 s): 15 s gives 3 stars, 30 s
        // gives 2, and 31 s gives 1.
        int stars = seconds <= time / 2 ? 3 : seconds <= time ? 2 : 1;
        GameRecords.saveRecord(playerProgress.profileId, board.config.difficulty, stars, seconds);
        AppLocator.eventBus.post(new GameEndEvent(new GameResult(stars, seconds)));
    }
}
