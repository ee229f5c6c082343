// Stand-in for the User Messaging Platform's form component: e supplies the form.
package androidx.appcompat.widget;

import common.AppForm;
import common.ConsentRegistry;
import common.FormData;
import common.FormSupplier;

public final class p3_2 {
    public final FormSupplier e;

    public p3_2(ConsentRegistry registry, FormData formData) {
        this.e = () -> new AppForm(registry, formData);
    }
}
