// Stand-in for the User Messaging Platform's form provider: the available form data and the form builder.
package common;

import androidx.appcompat.widget.b0_2;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public final class AppProvider {
    public final AtomicReference<FormData> formDataRef = new AtomicReference<>();
    public final Supplier<b0_2> formBuilderSupplier;

    public AppProvider(ConsentRegistry registry) {
        this.formBuilderSupplier = () -> new b0_2(registry);
    }
}
