// Stand-in for the Google Mobile Ads SDK's ad view internals: the holder of a loaded ad.
package adclient;

public final class AdComponent {
    public AdHolder holder;
}
