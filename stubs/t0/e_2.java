// Stand-in for AndroidX Fragment's strict-mode Violation.
package t0;

public class e_2 extends RuntimeException {
    public e_2(String message) {
        super(message);
    }
}
