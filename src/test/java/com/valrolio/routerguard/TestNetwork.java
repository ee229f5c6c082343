/*
 * Builds a fake connected WiFi network through Robolectric's shadows for the MainActivity tests,
 * and waits for an activity's scan to finish. Tests call connect before scannedMain so that the
 * first scan sees this network. connect grants location, points the public-IP setting at one
 * shared local HTTP server, and sets the connection info, the DHCP info and a single scan result.
 * scannedMain builds the activity and calls finishScan, which waits on the scanner's executor and
 * then drains the main looper. texts flattens the visible text under a view for assertions.
 */
package com.valrolio.routerguard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.NetworkAnalyzer;

import com.sun.net.httpserver.HttpServer;

import ipecho.IpEchoServer;

import java.net.InetAddress;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** Test helper: a connected WiFi network fed through Robolectric's shadows, and the texts a view shows. */
final class TestNetwork {
    /**
     * The connection info and the single scan result share this BSSID, so the scan result
     * describes the connected network.
     */
    static final String BSSID = "50:c7:bf:12:34:56";
    /**
     * Started by the first connect and reused by later calls, which only rewrite the URL
     * preference.
     */
    static HttpServer ipServer;

    /** Location granted, the public IP setting at the local server, a connected 5 GHz network, gateway 127.0.0.1. */
    static void connect(String capabilities) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android gates WiFi scan results behind location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (ipServer == null) ipServer = IpEchoServer.start();
        // commit writes synchronously, so the URL is stored before the activity is built and reads
        // it.
        app.getSharedPreferences(NetworkAnalyzer.SETTINGS, 0).edit()
                .putString(NetworkAnalyzer.PUBLIC_IP_URL, IpEchoServer.url(ipServer)).commit();
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadowInfo = shadowOf(info);
        shadowInfo.setSSID("HomeNet");
        shadowInfo.setBSSID(BSSID);
        shadowInfo.setRssi(-55);
        shadowInfo.setLinkSpeed(433);
        // 5180 MHz lies in the 5 GHz band, and the same value goes into the scan result.
        shadowInfo.setFrequency(5180);
        shadowInfo.setNetworkId(1);
        shadowInfo.setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi()).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = ip(127, 0, 0, 1);
        dhcp.dns1 = ip(192, 168, 1, 1);
        dhcp.dns2 = ip(8, 8, 8, 8);
        dhcp.netmask = ip(255, 255, 255, 0);
        shadowOf(wifi()).setDhcpInfo(dhcp);
        setCapabilities(capabilities);
    }

    static void setCapabilities(String capabilities) {
        // Replaces the scan results with one HomeNet entry at the same BSSID, RSSI and frequency,
        // so that a test can change only the security flags.
        shadowOf(wifi()).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("HomeNet", BSSID, capabilities, -55, 5180)));
    }

    static WifiManager wifi() {
        return RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
    }

    /**
     * Packs the octets low byte first, as DhcpInfo stores them: ip(192, 168, 1, 1) = 0xC0 | 0xA8
     * << 8 | 1 << 16 | 1 << 24 = 0x0101A8C0. When d is 128 or more the int is negative, but its
     * bits are still right.
     */
    static int ip(int a, int b, int c, int d) {
        return a | b << 8 | c << 16 | d << 24;
    }

    /** The main screen after its first scan has finished. */
    static MainActivity scannedMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishScan(activity);
        return activity;
    }

    static void finishScan(MainActivity activity) throws Exception {
        // Waits up to 20 seconds on an empty task; on an executor that runs tasks in the order
        // they were submitted, its completion means the scan queued before it is done.
        activity.scanner.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        // Then runs the work waiting on the main looper, so the UI holds the scan's results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under a view, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            // Recurses depth first, so the texts come out in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
