package guard;

/**
 * Receives suspicious-activity alerts.
 */
public interface AlertListener {
}
