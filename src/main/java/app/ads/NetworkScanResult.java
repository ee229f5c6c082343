/*
 * Filled by NetworkAnalyzer.scan; when connected is false, every other field keeps its default.
 * Text fields can be null when the system reports nothing for them.
 */
package app.ads;

/**
 * What one scan found out about the connected WiFi network and its router.
 */
public final class NetworkScanResult {
    public boolean connected;
    public String ssid;
    public String bssid;
    /** dBm. */
    public int signalStrength;
    /** Mbps. */
    public int linkSpeed;
    /** MHz. */
    public int frequency;
    /** WPA3, WPA2, WPA, WEP or Open. */
    public String security;
    public String localIp;
    public String publicIp;
    public String networkType;
    public String dnsServers;
    public String subnetMask;
    public String routerMac;
    public String routerManufacturer;
    public String gatewayPing;
}
