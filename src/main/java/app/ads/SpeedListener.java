package app.ads;

/**
 * Receives the traffic samples of a NetworkSpeedMonitor.
 */
public interface SpeedListener {
}
