// Stand-in for the Google Mobile Ads SDK's flag store type.
package u2;

public class v0_2 {
}
