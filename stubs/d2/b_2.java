// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (a type only).
package d2;

public interface b_2 {
}
