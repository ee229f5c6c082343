/*
 * Builds the plain-text network report as one string: a header stamped with the build time, then
 * WiFi and router sections filled from a NetworkScanResult, then one block per security check.
 * Every detail row goes through line, which prints Unknown for a null value. Numeric fields that
 * are zero or negative are passed as null so they share that fallback. Each check's raw level goes
 * through SeverityLevels.levelOf before it becomes a status word.
 */
package app.network;

import app.ads.NetworkScanResult;

import guard.SecurityCheck;

import severity.SeverityLevels;

import java.util.Date;
import java.util.List;

/** The text of the network report that is exported and shared. */
public final class NetworkReport {
    /** The network report: WiFi and router details, then every check with its status and suggestion. */
    public static String build(NetworkScanResult r, List checks) {
        StringBuilder report = new StringBuilder();
        report.append("NETWORK SECURITY REPORT\n");
        report.append("=======================\n");
        // new Date() is taken while the text is built, so the stamp is the export time, not the
        // scan time, and it is printed in Date.toString's default-time-zone form.
        report.append("Generated: ").append(new Date()).append("\n\n");
        report.append("WIFI DETAILS\n------------\n");
        line(report, "SSID", r.ssid);
        line(report, "BSSID", r.bssid);
        // Only exactly zero counts as missing here, because a dBm reading is normally negative;
        // link speed and frequency below need a positive value to be shown.
        line(report, "Signal Strength", r.signalStrength != 0 ? r.signalStrength + " dBm" : null);
        line(report, "Link Speed", r.linkSpeed > 0 ? r.linkSpeed + " Mbps" : null);
        line(report, "Frequency", r.frequency > 0 ? r.frequency + " MHz" : null);
        line(report, "Encryption", r.security);
        line(report, "Local IP", r.localIp);
        line(report, "Public IP", r.publicIp);
        line(report, "Network Type", r.networkType);
        line(report, "DNS Servers", r.dnsServers);
        line(report, "Subnet Mask", r.subnetMask);
        report.append("\nROUTER DETAILS\n--------------\n");
        line(report, "Router MAC", r.routerMac);
        line(report, "Manufacturer", r.routerManufacturer);
        line(report, "Gateway Ping", r.gatewayPing);
        report.append("\nSECURITY CHECKS\n---------------\n");
        // checks is a raw List, so each element is cast; an element that is not a SecurityCheck
        // throws ClassCastException and no report is returned.
        for (Object item : checks) {
            SecurityCheck check = (SecurityCheck) item;
            String status;
            // levelOf maps raw 1, 2, 3 to 0, 1, 2 and anything else to -1, which falls to UNKNOWN;
            // e.g. raw level 3 gives 2 and prints CRITICAL.
            switch (SeverityLevels.levelOf(check.level)) {
                case 0: status = "OK"; break;
                case 1: status = "WARNING"; break;
                case 2: status = "CRITICAL"; break;
                default: status = "UNKNOWN"; break;
            }
            report.append(check.name).append(": ").append(status).append("\n");
            report.append("  ").append(check.description).append("\n");
            report.append("  Suggestion: ").append(check.suggestion).append("\n");
        }
        return report.toString();
    }

    /**
     * Appends one "label: value" row and substitutes Unknown when value is null.
     */
    public static void line(StringBuilder report, String label, String value) {
        report.append(label).append(": ").append(value != null ? value : "Unknown").append("\n");
    }
}
