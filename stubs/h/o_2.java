// Stand-in for AndroidX AppCompat's MenuBuilder (a type only).
package h;

public class o_2 {
}
