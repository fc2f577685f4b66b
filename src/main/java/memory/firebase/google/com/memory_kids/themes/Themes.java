/*
 * Factory of the three fixed PlayerProgress values. The equal ids that getLevelStars relies on are
 * set here.
 */
package memory.firebase.google.com.memory_kids.themes;

/**
 * The three themes. Each keeps its records under its theme id, so the theme and difficulty
 * screens read the same records.
 */
public class Themes {

    /**
     * Returns a new object on every call, so values are compared by their ids.
     */
    public static PlayerProgress animals() {
        return new PlayerProgress(1, 1);
    }

    public static PlayerProgress monsters() {
        return new PlayerProgress(2, 2);
    }

    public static PlayerProgress emoji() {
        return new PlayerProgress(3, 3);
    }
}
