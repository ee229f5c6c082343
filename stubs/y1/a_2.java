// Stand-in for the Google Mobile Ads SDK's AdError: b is its message.
package y1;

public class a_2 {
    public final String b;

    public a_2(String b) {
        this.b = b;
    }
}
