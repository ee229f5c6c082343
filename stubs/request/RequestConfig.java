// Stand-in for the User Messaging Platform's ConsentRequestParameters.
package request;

public final class RequestConfig {
    public boolean underAgeOfConsent;

    public RequestConfig() {
    }

    public RequestConfig(RequestConfig builder) {
        this.underAgeOfConsent = builder.underAgeOfConsent;
    }
}
