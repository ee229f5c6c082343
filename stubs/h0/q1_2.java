// Stand-in for AndroidX Core's WindowInsetsCompat builder of one SDK range (a type only).
package h0;

public final class q1_2 {
}
