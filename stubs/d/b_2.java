// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback.
package d;

public class b_2 {
    public b_2(Object unused) {
    }

    /** Dismissed. */
    public void j() {
    }

    /** Failed to show. */
    public void k(y1.a_2 error) {
    }

    /** Shown. */
    public void l() {
    }
}
