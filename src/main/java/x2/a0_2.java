package x2;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.ads.NetworkScanResult;

import guard.SecurityCheck;

import severity.SeverityLevels;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

/**
 * Shared helpers: the network report text, quiet close and temp-file copies for fonts, profile
 * diagnostics; an instance is the base of an ad load callback (z failed, A loaded).
 */
public class a0_2 {
    /** Logs the profile installer's diagnostics and results. */
    public static final x0.d_2 s = new x0.d_2() {
        @Override
        public void l(int resultCode, Object data) {
            Log.d("ProfileInstaller", "Result " + resultCode + (data != null ? ": " + data : ""));
        }

        @Override
        public void j() {
            Log.d("ProfileInstaller", "Diagnostic received");
        }
    };

    public a0_2() {
    }

    /** The ad failed to load. */
    public void z(y1.k_2 error) {
    }

    /** The ad loaded. */
    public void A(Object ad) {
    }

    /** The network report: WiFi and router details, then every check with its status and suggestion. */
    public static String o(NetworkScanResult r, List checks) {
        StringBuilder report = new StringBuilder();
        report.append("NETWORK SECURITY REPORT\n");
        report.append("=======================\n");
        report.append("Generated: ").append(new Date()).append("\n\n");
        report.append("WIFI DETAILS\n------------\n");
        line(report, "SSID", r.ssid);
        line(report, "BSSID", r.bssid);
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
        for (Object item : checks) {
            SecurityCheck check = (SecurityCheck) item;
            String status;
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

    public static void line(StringBuilder report, String label, String value) {
        report.append(label).append(": ").append(value != null ? value : "Unknown").append("\n");
    }

    public static void j(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Closing quietly.
        }
    }

    /** A new empty temp file in the cache dir, or null when none can be made. */
    public static File u(Context context) {
        try {
            return File.createTempFile(".font", ".tmp", context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the stream into the file; false on failure. */
    public static boolean m(File file, InputStream in) {
        try (OutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        }
    }

    /** Copies a raw resource into the file. */
    public static boolean l(File file, Resources resources, int id) {
        InputStream in = null;
        try {
            in = resources.openRawResource(id);
            return m(file, in);
        } finally {
            j(in);
        }
    }
}
