/*
 * Draws a Board as a grid of square TextView tiles and turns taps into FlipCardEvents, leaving
 * every rule to GameManager. setBoard builds one tile per cell and paints them all. updateCell and
 * reset repaint from the board's up and faces arrays, so a redraw shows whatever the board holds
 * at that moment. The view keeps no game state of its own beyond a reference to the board.
 */
package memory.firebase.google.com.memory_kids.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import memory.firebase.google.com.memory_kids.common.AppLocator;
import memory.firebase.google.com.memory_kids.events.ui.FlipCardEvent;
import memory.firebase.google.com.memory_kids.model.Board;
import memory.firebase.google.com.memory_kids.utils.DisplayUtils;

/**
 * The cards as a grid of tiles. Face-down tiles are one plain colour; face-up tiles show their
 * face's own colour and number. A tap posts FlipCardEvent.
 */
public class BoardView extends GridLayout {

    private static final int BACK = Color.rgb(0x3F, 0x51, 0xB5);
    /**
     * Colour per face number. Twelve entries cover the largest level, 4x6, which has 24 cells or
     * 12 faces.
     */
    private static final int[] FACES = {
            0xFFE57373, 0xFFFFB74D, 0xFFFFF176, 0xFF81C784, 0xFF4DD0E1, 0xFFBA68C8,
            0xFFF06292, 0xFFA1887F, 0xFFDCE775, 0xFFB0BEC5, 0xFFFFD54F, 0xFF4DB6AC};

    private Board board;
    private TextView[][] tiles;

    private BoardView(Context context) {
        super(context);
    }

    public static BoardView create(Context context, ViewGroup parent) {
        return new BoardView(context);
    }

    /**
     * Removes any earlier tiles, so one view can take a new board.
     */
    public void setBoard(Board board) {
        this.board = board;
        removeAllViews();
        setRowCount(board.config.rows);
        setColumnCount(board.config.cols);
        tiles = new TextView[board.config.rows][board.config.cols];
        // 46 dp tiles with 3 dp margins on every side, so each cell takes 52 dp, and a 4x6 board
        // is 312 dp wide.
        int size = DisplayUtils.dpToPx(46);
        int margin = DisplayUtils.dpToPx(3);
        for (int row = 0; row < board.config.rows; row++) {
            for (int col = 0; col < board.config.cols; col++) {
                TextView tile = new TextView(getContext());
                tile.setGravity(Gravity.CENTER);
                tile.setTextSize(24);
                tile.setTextColor(Color.BLACK);
                LayoutParams params = new LayoutParams(spec(row), spec(col));
                params.width = size;
                params.height = size;
                params.setMargins(margin, margin, margin, margin);
                final int r = row;
                final int c = col;
                // r and c are final copies for the listener. A tap only posts its cell; whether
                // the card turns is decided by GameManager.
                tile.setOnClickListener(view -> AppLocator.eventBus.post(new FlipCardEvent(r, c)));
                addView(tile, params);
                tiles[row][col] = tile;
            }
        }
        // Paints every tile from the new board, which starts face down.
        reset();
    }

    /** Draws one tile again from the board. */
    public void updateCell(int row, int col) {
        TextView tile = tiles[row][col];
        // A face-up tile shows its colour and face + 1, so faces 0 to 11 read 1 to 12. Matched
        // cards stay up and so stay shown.
        if (board.up[row][col]) {
            int face = board.faces[row][col];
            tile.setBackgroundColor(FACES[face]);
            tile.setText(String.valueOf(face + 1));
        } else {
            tile.setBackgroundColor(BACK);
            tile.setText("");
        }
    }

    /** Draws every tile again from the board. */
    public void reset() {
        // Walks the tiles, not the board, so setBoard must have run first.
        for (int row = 0; row < tiles.length; row++) {
            for (int col = 0; col < tiles[row].length; col++) {
                updateCell(row, col);
            }
        }
    }
}
