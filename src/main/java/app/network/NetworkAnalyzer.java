/*
 * scan fills a NetworkScanResult from WifiManager's connection info, scan list and DHCP info, plus
 * a gateway ping and an HTTP public IP lookup. collectDevices turns such a result into
 * SecurityCheck entries, using bandOf and isKnownResolver. The static helpers keep no state; the
 * instance holds only the executor and the application context, which the OUI table, preferences
 * and string resources need.
 */
package app.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.ads.NetworkScanResult;

import com.valrolio.routerguard.R;

import guard.SecurityCheck;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the connected WiFi network, its router and its DHCP settings, and rates its security.
 * scan() blocks (gateway ping, public IP lookup), so it runs on executor.
 */
public final class NetworkAnalyzer {
    /** Preferences file and key of the public IP lookup URL; the default is R.string.public_ip_url. */
    public static final String SETTINGS = "settings";
    public static final String PUBLIC_IP_URL = "public_ip_url";

    public final Context context;
    /**
     * One worker thread, so queued scans run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public NetworkAnalyzer(Context context) {
        // The application context is kept, so an analyzer holds no Activity alive.
        this.context = context.getApplicationContext();
    }

    public NetworkScanResult scan() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        NetworkScanResult result = new NetworkScanResult();
        WifiInfo info = wifi.getConnectionInfo();
        // A network id of -1 means no network is joined; the result then carries only connected =
        // false.
        if (info == null || info.getNetworkId() == -1) {
            result.connected = false;
            return result;
        }
        result.connected = true;
        String ssid = info.getSSID();
        // The system wraps an SSID it can decode in double quotes: "Home" becomes Home, while an
        // unquoted value, or a lone quote character, is kept as it is.
        result.ssid = ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1
                ? ssid.substring(1, ssid.length() - 1) : ssid;
        result.bssid = info.getBSSID();
        result.signalStrength = info.getRssi();
        result.linkSpeed = info.getLinkSpeed();
        result.frequency = info.getFrequency();
        result.localIp = formatIp(info.getIpAddress());
        result.routerMac = result.bssid != null ? result.bssid.toUpperCase(Locale.US) : null;
        result.routerManufacturer = manufacturerOf(result.bssid);
        // The security comes from the last scan's entries, and stays null when the connected BSSID
        // is not among them.
        result.security = securityOf(wifi.getScanResults(), result.bssid);
        result.networkType = "WiFi " + bandOf(result.frequency);
        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp != null) {
            result.subnetMask = formatIp(dhcp.netmask);
            String dns1 = formatIp(dhcp.dns1);
            String dns2 = formatIp(dhcp.dns2);
            // One server gives just that address, two are joined as "a, b", and with neither
            // dnsServers stays null.
            result.dnsServers = dns1 == null ? dns2 : dns2 == null ? dns1 : dns1 + ", " + dns2;
            // A zero gateway makes formatIp return null, and ping then returns null without trying
            // the network.
            result.gatewayPing = ping(formatIp(dhcp.gateway));
        }
        result.publicIp = lookUpPublicIp();
        return result;
    }

    /** An IPv4 address as WifiInfo and DhcpInfo hold it (first byte lowest), or null for 0. */
    public static String formatIp(int ip) {
        if (ip == 0) return null;
        // The low byte is the first part: 0x0101A8C0 prints as 192.168.1.1. The unsigned shift
        // keeps the top byte in 0 to 255 when the int is negative, as when the last part is 128 or
        // more.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }

    public static String bandOf(int frequency) {
        // Examples: 2412 MHz gives 2.4 GHz, 5180 gives 5 GHz and 5955 gives 6 GHz; 0 or a negative
        // value also reads as 2.4 GHz.
        if (frequency >= 5925) return "6 GHz";
        if (frequency >= 4900) return "5 GHz";
        return "2.4 GHz";
    }

    /** WPA3, WPA2, WPA, WEP or Open, from the network's entry in the scan results; null when it has none. */
    public static String securityOf(List<ScanResult> scanResults, String bssid) {
        if (scanResults == null || bssid == null) return null;
        for (ScanResult scan : scanResults) {
            if (!bssid.equalsIgnoreCase(scan.BSSID)) continue;
            String caps = scan.capabilities == null ? "" : scan.capabilities;
            // The strongest is tested first because the strings overlap: "WPA2" contains "WPA",
            // and a WPA3 entry can also list RSN. Text with none of these is Open, and the first
            // entry whose BSSID matches, ignoring case, decides.
            if (caps.contains("SAE") || caps.contains("WPA3")) return "WPA3";
            if (caps.contains("WPA2") || caps.contains("RSN")) return "WPA2";
            if (caps.contains("WPA")) return "WPA";
            if (caps.contains("WEP")) return "WEP";
            return "Open";
        }
        return null;
    }

    /** The router's maker, from the OUI (first three bytes) of its BSSID in R.raw.oui_vendors. */
    public String manufacturerOf(String bssid) {
        if (bssid == null || bssid.length() < 8) return "Unknown";
        // Example: aa:bb:cc:dd:ee:ff gives the key AABBCC; a BSSID under 8 characters has no full
        // OUI and gives Unknown.
        String oui = bssid.substring(0, 8).replace(":", "").toUpperCase(Locale.US);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.oui_vendors)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A table line is the six hex digits, a space and the maker, so the maker starts
                // at index 7; the file is read anew on every call and stops at the first match.
                if (line.startsWith(oui + " ")) return line.substring(7).trim();
            }
        } catch (IOException e) {
            Log.w("NetworkAnalyzer", "OUI table unreadable", e);
        }
        return "Unknown";
    }

    public static String ping(String host) {
        if (host == null) return null;
        try {
            long start = System.nanoTime();
            // isReachable tries for at most 1000 ms, and the reported time covers that attempt.
            boolean reachable = InetAddress.getByName(host).isReachable(1000);
            long ms = (System.nanoTime() - start) / 1000000L;
            return reachable ? host + " reachable (" + ms + " ms)" : host + " not reachable";
        } catch (IOException e) {
            return host + " not reachable";
        }
    }

    public String lookUpPublicIp() {
        String url = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getString(PUBLIC_IP_URL, context.getString(R.string.public_ip_url));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line = reader.readLine();
                // Only the body's first line is read and trimmed as the address; an empty body
                // gives null.
                return line != null ? line.trim() : null;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.w("NetworkAnalyzer", "Public IP lookup failed", e);
            return null;
        }
    }

    /**
     * Despite its name, the security checks of a scan: encryption, signal, band and DNS, each with
     * a raw level (1 pass, 2 warning, 3 critical) and a suggestion.
     */
    public static ArrayList<SecurityCheck> collectDevices(NetworkScanResult result) {
        ArrayList<SecurityCheck> checks = new ArrayList<>();
        // A scan that is not connected gives an empty list.
        if (!result.connected) return checks;

        String security = result.security;
        if ("WPA3".equals(security) || "WPA2".equals(security)) {
            checks.add(new SecurityCheck("Encryption", "The network uses " + security + " encryption.", 1,
                    "Keep " + security + " enabled."));
        } else if ("WPA".equals(security)) {
            checks.add(new SecurityCheck("Encryption", "The network uses outdated WPA encryption.", 2,
                    "Switch the router to WPA2 or WPA3 encryption."));
        } else {
            // WEP, Open and a null security all land here at level 3; null reads "could not be
            // determined".
            String what = security == null ? "could not be determined" : "is " + security;
            checks.add(new SecurityCheck("Encryption", "The network's encryption " + what + ".", 3,
                    "Enable WPA2 or WPA3 encryption with a strong password on the router."));
        }

        int rssi = result.signalStrength;
        // Example: -60 dBm gives 1, -75 dBm gives 2 and -85 dBm gives 3.
        int signalLevel = rssi >= -67 ? 1 : rssi >= -80 ? 2 : 3;
        checks.add(new SecurityCheck("Signal Strength", "Signal is " + rssi + " dBm.", signalLevel,
                "Move closer to the router or remove obstacles between you and it."));

        String band = bandOf(result.frequency);
        // Only 2.4 GHz is a warning; 5 and 6 GHz pass.
        boolean crowded = band.equals("2.4 GHz");
        checks.add(new SecurityCheck("Frequency Band", "Connected on the " + band + " band.", crowded ? 2 : 1,
                "Use the 5 GHz band where you can: it is less crowded and reaches less far outside."));

        String dns = result.dnsServers;
        int dnsLevel = 1;
        String dnsDescription;
        if (dns == null || dns.isEmpty()) {
            dnsLevel = 2;
            dnsDescription = "No DNS servers were reported.";
        } else {
            // The pattern matches the ", " that scan uses to join two servers, and one
            // unrecognised server is enough for level 2.
            for (String server : dns.split(",\\s*")) {
                if (!isKnownResolver(server)) dnsLevel = 2;
            }
            dnsDescription = dnsLevel == 1 ? "DNS servers " + dns + " are local or well-known resolvers."
                    : "DNS servers " + dns + " include an unrecognised resolver.";
        }
        checks.add(new SecurityCheck("DNS Servers", dnsDescription, dnsLevel,
                "Check the router's DNS settings for hijacking, or use a trusted resolver."));
        return checks;
    }

    /** A private (router) address or a well-known public resolver. */
    public static boolean isKnownResolver(String ip) {
        if (ip.startsWith("10.") || ip.startsWith("192.168.") || ip.startsWith("127.")) return true;
        if (ip.startsWith("172.")) {
            String[] parts = ip.split("\\.");
            int second = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            if (second >= 16 && second <= 31) return true;
        }
        switch (ip) {
            case "8.8.8.8": case "8.8.4.4": case "1.1.1.1": case "1.0.0.1": case "9.9.9.9": case "208.67.222.222":
                return true;
            default:
                return false;
        }
    }
}
