/*
 * Looks up one level's rows, columns and time limit in a fixed table.
 */
package memory.firebase.google.com.memory_kids.model;

/**
 * Size and time of one level's board.
 */
public class BoardConfig {

    // rows, cols and seconds of levels 1 to 6
    private static final int[][] LEVELS = {
            {2, 3, 30}, {2, 4, 45}, {3, 4, 60}, {4, 4, 90}, {4, 5, 120}, {4, 6, 150}};

    public final int difficulty;
    public final int rows;
    public final int cols;
    public final int timeSeconds;

    public BoardConfig(int difficulty) {
        // Difficulty 1 maps to index 0, and a value outside 1 to 6 throws
        // ArrayIndexOutOfBoundsException. For example, level 3 gives a 3x4 board with 60 s.
        int[] level = LEVELS[difficulty - 1];
        this.difficulty = difficulty;
        this.rows = level[0];
        this.cols = level[1];
        this.timeSeconds = level[2];
    }
}
