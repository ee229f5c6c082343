// Stand-in for the User Messaging Platform's form factory.
package common;

public interface FormSupplier {
    AppForm get();
}
