// Stand-in for the User Messaging Platform (consent SDK): one registry per application, giving its components.
package common;

import android.content.Context;

import java.util.function.Supplier;

public final class ConsentRegistry {
    public static ConsentRegistry instance;

    public final Context context;
    public final AppComponent appComponent;
    public final AppProvider appProvider;
    public final Supplier<AppComponent> appComponentProvider;
    public final Supplier<AppProvider> formProviderSupplier;

    public ConsentRegistry(Context context) {
        this.context = context;
        this.appComponent = new AppComponent(context);
        this.appProvider = new AppProvider(this);
        this.appComponentProvider = () -> appComponent;
        this.formProviderSupplier = () -> appProvider;
    }

    public static synchronized ConsentRegistry from(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentRegistry(app);
        }
        return instance;
    }
}
