/*
 * Immutable outcome passed from GameManager to the result dialog.
 */
package memory.firebase.google.com.memory_kids.model;

/**
 * How a finished game went.
 */
public class GameResult {

    public final int stars;
    public final int seconds;

    public GameResult(int stars, int seconds) {
        this.stars = stars;
        this.seconds = seconds;
    }
}
