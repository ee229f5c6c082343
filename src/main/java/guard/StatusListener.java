package guard;

/**
 * Receives the result of a network scan.
 */
public interface StatusListener {
}
