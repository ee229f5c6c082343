// Stand-in for AndroidX Fragment's strict-mode Policy (a type only).
package t0;

public class b_2 {
}
