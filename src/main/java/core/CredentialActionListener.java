package core;

/**
 * Receives actions on the credentials in the list.
 */
public interface CredentialActionListener {
}
