// Stand-in for the Google Mobile Ads SDK's client settings (a type only).
package u2;

public final class a3_2 {
}
