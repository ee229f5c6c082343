/*
 * Pure mapping from a check's raw level to its shown level; NetworkReport turns the result into
 * OK, WARNING, CRITICAL or UNKNOWN.
 */
package severity;

/**
 * Maps a check's raw level (1 pass, 2 warning, 3 critical) to the shown level: 0 OK, 1 WARNING,
 * 2 CRITICAL, and -1 for anything else (unknown).
 */
public final class SeverityLevels {
    public static int levelOf(int raw) {
        switch (raw) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            default: return -1;
        }
    }
}
