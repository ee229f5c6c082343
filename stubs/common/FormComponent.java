// Stand-in for the User Messaging Platform's form component: formSupplier supplies the form.
package common;

public final class FormComponent {
    public final FormSupplier formSupplier;

    public FormComponent(ConsentRegistry registry, FormData formData) {
        this.formSupplier = () -> new AppForm(registry, formData);
    }
}
