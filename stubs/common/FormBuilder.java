// Stand-in for the User Messaging Platform's form builder: its registry and form data.
package common;

public final class FormBuilder {
    public final ConsentRegistry registry;
    public FormData formData;

    public FormBuilder(ConsentRegistry registry) {
        this.registry = registry;
    }
}
