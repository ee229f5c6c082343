// Stand-in for the User Messaging Platform's OnConsentFormLoadSuccessListener.
package callbacks;

import common.ConsentForm;

public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
