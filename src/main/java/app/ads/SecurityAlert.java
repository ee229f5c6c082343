/*
 * Immutable alert record: the constructor stamps the creation time and picks the advice from the
 * type, and the getters map type and severity to an icon, a colour resource and a time label for
 * display.
 */
package app.ads;

import com.valrolio.routerguard.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One suspicious-activity alert. Types: 1 data spike, 2 background transfer, 4 unusual pattern,
 * 5 high upload, 7 off-hours.
 */
public final class SecurityAlert {
    public final int type;
    public final Severity severity;
    public final String title;
    public final String details;
    public final String source;
    public final String advice;
    public final float score;
    public final long timestamp;

    public SecurityAlert(int type, Severity severity, String title, String details, String source, float score) {
        this.type = type;
        this.severity = severity;
        this.title = title;
        this.details = details;
        this.source = source;
        this.score = score;
        this.timestamp = System.currentTimeMillis();
        // Advice depends only on type, so alerts of one type always share the same text; types
        // outside the five listed get the general monitoring advice.
        this.advice = adviceFor(type);
    }

    public static String adviceFor(int type) {
        switch (type) {
            case 1: return "Check which apps are using data and stop any you do not recognise.";
            case 2: return "Review background data and auto-sync settings of your apps.";
            case 4: return "Scan the device for malware and review recently installed apps.";
            case 5: return "Make sure large uploads or backups are expected; otherwise disconnect and scan for malware.";
            case 7: return "Check scheduled updates and backups; change your WiFi password if the activity is unexplained.";
            default: return "Keep monitoring the network.";
        }
    }

    public String getTypeIcon() {
        // Types outside 1, 2, 4, 5 and 7 get the general warning sign.
        switch (type) {
            case 1: return "\uD83D\uDCC8";
            case 2: return "\uD83D\uDCF1";
            case 4: return "\uD83D\uDD0D";
            case 5: return "\uD83D\uDEA8";
            case 7: return "\uD83D\uDD50";
            default: return "\u26A0";
        }
    }

    public String getSeverityIcon() {
        // CRITICAL, the only value not listed, takes the default icon.
        switch (severity) {
            case LOW: return "\uD83D\uDFE2";
            case MEDIUM: return "\uD83D\uDFE1";
            case HIGH: return "\uD83D\uDFE0";
            default: return "\uD83D\uDD34";
        }
    }

    /** A colour resource for the severity. */
    public int getStatusColor() {
        // HIGH and CRITICAL share the critical colour, so only LOW and MEDIUM get colours of their
        // own.
        switch (severity) {
            case LOW: return R.color.status_ok;
            case MEDIUM: return R.color.status_warning;
            default: return R.color.status_critical;
        }
    }

    public String formatTimestamp() {
        // Time of day only, 24-hour, in the device locale: an alert raised at 2:05:09 pm shows
        // 14:05:09. A new formatter per call means none is shared between threads.
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
    }
}
