/*
 * Immutable pair of ids. GameManager saves records under profileId, while
 * GameRecords.getLevelStars reads them by theme id, so the two numbers must match.
 */
package memory.firebase.google.com.memory_kids.themes;

/**
 * A theme and the profile under which its records are kept.
 */
public class PlayerProgress {

    public final int themeId;
    public final int profileId;

    public PlayerProgress(int themeId, int profileId) {
        this.themeId = themeId;
        this.profileId = profileId;
    }
}
