// Stand-in for the User Messaging Platform's OnConsentFormLoadSuccessListener.
package x3;

public interface c_2 {
    void b(x2.j_2 consentForm);
}
