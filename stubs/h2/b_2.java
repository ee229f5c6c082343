// Stand-in for an AndroidX Core listener type (a type only).
package h2;

public interface b_2 {
}
