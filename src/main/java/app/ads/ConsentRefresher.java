package app.ads;

/**
 * Helper that refreshes the user consent status.
 */
public final class ConsentRefresher {

    public final ConsentFormListener host;

    public ConsentRefresher(ConsentFormListener host) {
        this.host = host;
    }

    /**
     * Reaches the stored preferences through host.activity.appComponent.consentStore, so all of
     * these must be non-null.
     * The consent form is then loaded again.
     */
    public final void resetConsent() {
        host.activity.appComponent.consentStore.preferences.getInt("consent_status", 0);
        host.activity.openRouterLoginForm();
    }
}
