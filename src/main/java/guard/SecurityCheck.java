/*
 * Immutable holder of one check's name, description, raw level and suggestion, which NetworkReport
 * turns into a status block through SeverityLevels.
 */
package guard;

/**
 * One security check of a scan. level is raw: 1 pass, 2 warning, 3 critical.
 */
public final class SecurityCheck {
    public final String name;
    public final String description;
    public final int level;
    public final String suggestion;

    public SecurityCheck(String name, String description, int level, String suggestion) {
        this.name = name;
        this.description = description;
        this.level = level;
        this.suggestion = suggestion;
    }
}
