// Stand-in for the User Messaging Platform's form provider: the available form data and the form builder.
package common;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public final class AppProvider {
    public final AtomicReference<FormData> formDataRef = new AtomicReference<>();
    public final Supplier<FormBuilder> formBuilderSupplier;

    public AppProvider(ConsentRegistry registry) {
        this.formBuilderSupplier = () -> new FormBuilder(registry);
    }
}
