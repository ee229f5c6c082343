// Stand-in for an AndroidX internal type (a type only).
package androidx.activity;

public class h_2 {
}
