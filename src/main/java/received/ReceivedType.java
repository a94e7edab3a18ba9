package received;

/**
 * Marker type that ForegroundServiceHelper and ForegroundServiceBridge carry beside the SQLite
 * open helper; it has no members.
 */
public interface ReceivedType {
}
