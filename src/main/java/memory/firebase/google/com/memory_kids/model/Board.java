/*
 * Builds a deck in which each face number appears twice, shuffles it, and lays it row by row into
 * faces. The up and matched arrays start all false, so every card begins face down.
 */
package memory.firebase.google.com.memory_kids.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cards of one game: each face twice, shuffled, with whether each card is face up and
 * whether it is matched.
 */
public class Board {

    public final BoardConfig config;
    public final int[][] faces;
    public final boolean[][] up;
    public final boolean[][] matched;

    public Board(BoardConfig config) {
        this.config = config;
        faces = new int[config.rows][config.cols];
        up = new boolean[config.rows][config.cols];
        matched = new boolean[config.rows][config.cols];
        List<Integer> deck = new ArrayList<>();
        // i / 2 gives 0,0,1,1,2,2 for six cells, so a 2x3 board holds faces 0 to 2 twice each.
        // Every level's rows*cols is even, so no face is left single.
        for (int i = 0; i < config.rows * config.cols; i++) {
            deck.add(i / 2);
        }
        Collections.shuffle(deck);
        for (int i = 0; i < deck.size(); i++) {
            // Cell i goes to row i / cols and column i % cols; with 3 columns, cell 4 lands at row
            // 1, column 1.
            faces[i / config.cols][i % config.cols] = deck.get(i);
        }
    }
}
