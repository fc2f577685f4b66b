/*
 * One callback per event class, called only through that event's deliverTo. A callback fires only
 * for the types the observer subscribed to on EventBus, so an overridden method without a matching
 * subscribe call is never reached.
 */
package memory.firebase.google.com.memory_kids.events;

import memory.firebase.google.com.memory_kids.events.game.BoardUpdateEvent;
import memory.firebase.google.com.memory_kids.events.game.GameEndEvent;
import memory.firebase.google.com.memory_kids.events.game.GameStartEvent;
import memory.firebase.google.com.memory_kids.events.game.StartGameEvent;
import memory.firebase.google.com.memory_kids.events.game.ThemeSelectedEvent;
import memory.firebase.google.com.memory_kids.events.ui.DifficultyEvent;
import memory.firebase.google.com.memory_kids.events.ui.FlipCardEvent;

/**
 * Receives the events it subscribed to; every method does nothing unless overridden.
 */
public interface EventObserver {

    /**
     * Reached from StartGameEvent; GameManager answers by opening theme select.
     */
    default void onStartGame(StartGameEvent event) {
    }

    default void onThemeSelected(ThemeSelectedEvent event) {
    }

    default void onDifficulty(DifficultyEvent event) {
    }

    default void onFlipCard(FlipCardEvent event) {
    }

    default void onGameStart(GameStartEvent event) {
    }

    /**
     * Names one cell; BoardView.updateCell redraws exactly one cell from the board.
     */
    default void onBoardUpdate(BoardUpdateEvent event) {
    }

    /**
     * Arrives after the record is already saved.
     */
    default void onGameEnd(GameEndEvent event) {
    }
}
