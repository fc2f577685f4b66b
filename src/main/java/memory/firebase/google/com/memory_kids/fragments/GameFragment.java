/*
 * Runs the play screen. onCreateView inflates the layout, adds a BoardView for the board held by
 * AppLocator.gameManager, starts a countdown from the board's configured seconds, and subscribes
 * to game-start, board-update and game-end events. The event handlers forward to the BoardView or
 * the timer views, and onDestroyView removes the same three subscriptions.
 */
package memory.firebase.google.com.memory_kids.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import memory.firebase.google.com.memory_kids.R;
import memory.firebase.google.com.memory_kids.common.AppLocator;
import memory.firebase.google.com.memory_kids.events.game.BoardUpdateEvent;
import memory.firebase.google.com.memory_kids.events.game.GameEndEvent;
import memory.firebase.google.com.memory_kids.events.game.GameStartEvent;
import memory.firebase.google.com.memory_kids.model.Board;
import memory.firebase.google.com.memory_kids.utils.CountdownTimer;
import memory.firebase.google.com.memory_kids.utils.FontUtils;
import memory.firebase.google.com.memory_kids.ui.BoardView;
import memory.firebase.google.com.memory_kids.ui.GameDialogs;

public class GameFragment extends BaseGameFragment {

    private BoardView boardView;
    private TextView timeText;
    private ImageView timeImage;

    /**
     * Must run after timeText and boardView are assigned. It shows the full time before the first
     * tick, then hands the board to the view and starts the countdown.
     */
    private void setupBoard() {
        Board board = AppLocator.gameManager.getBoard();

        int seconds = board.config.timeSeconds;
        showTime(seconds);

        boardView.setBoard(board);
        startCountdown(seconds);
    }

    /**
     * Example: 125 seconds gives " 02:05", with a leading space. Minutes are not capped, so 3600
     * seconds shows as " 60:00".
     */
    private void showTime(int seconds) {
        int minutes = seconds / 60;
        seconds -= minutes * 60;
        timeText.setText(" " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
    }

    /**
     * Ticks every 1000 ms over seconds × 1000 ms. onTick truncates to whole seconds, so 4999 ms
     * left shows 00:04, and onFinish sets 00:00 explicitly.
     */
    private void startCountdown(int seconds) {
        CountdownTimer.getInstance().start(seconds * 1000, 1000,
                new CountdownTimer.TickListener() {

                    @Override
                    public void onFinish() {
                        showTime(0);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        showTime((int) (millisUntilFinished / 1000));
                    }
                });
    }

    @Override
    public void onBoardUpdate(BoardUpdateEvent event) {
        boardView.updateCell(event.row, event.col);
    }

    @Override
    public void onGameStart(GameStartEvent event) {
        boardView.reset();
    }

    @Override
    public void onGameEnd(final GameEndEvent event) {
        timeText.setVisibility(View.GONE);
        timeImage.setVisibility(View.GONE);
        GameDialogs.showGameOver(event.result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup gameView = (ViewGroup)inflater.inflate(R.layout.game_fragment, container, false);
        // Turning off clipping on the root, the board holder and the container lets the board's
        // children draw beyond their parents' bounds.
        gameView.setClipChildren(false);
        ((ViewGroup)gameView.findViewById(R.id.game_board)).setClipChildren(false);
        timeText = gameView.findViewById(R.id.time_bar_text);
        timeImage = gameView.findViewById(R.id.time_bar_image);
        FontUtils.applyFont(AppLocator.context, new TextView[]{ timeText }, FontUtils.FontType.GROBOLD);
          boardView  = BoardView.create(this.requireContext().getApplicationContext(),gameView);
        FrameLayout parent = gameView.findViewById(R.id.game_container);
        parent.addView(boardView);
        parent.setClipChildren(false);
        setupBoard();
        // Subscribing after setupBoard ensures boardView and the time views are set before any
        // handler can use them.
        AppLocator.eventBus.subscribe(GameStartEvent.TYPE, this);
        AppLocator.eventBus.subscribe(BoardUpdateEvent.TYPE, this);
        AppLocator.eventBus.subscribe(GameEndEvent.TYPE, this);
        return gameView;
    }

    @Override
    public void onDestroyView() {
        // Removes the three subscriptions made in onCreateView, so events stop reaching this
        // fragment once its views are gone.
        AppLocator.eventBus.unsubscribe(GameStartEvent.TYPE, this);
        AppLocator.eventBus.unsubscribe(BoardUpdateEvent.TYPE, this);
        AppLocator.eventBus.unsubscribe(GameEndEvent.TYPE, this);
        super.onDestroyView();
    }
}
