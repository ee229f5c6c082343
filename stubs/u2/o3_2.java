// Stand-in for the Google Mobile Ads SDK's flag configuration source.
package u2;

public interface o3_2 {
    Object zza();
}
