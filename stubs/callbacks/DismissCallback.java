// Stand-in for the User Messaging Platform's OnConsentFormLoadFailureListener (a type only).
package callbacks;

public class DismissCallback {
}
