package tracking;

/**
 * How a screen lays itself out: full screen or not, and whether it handles the window insets itself.
 */
public interface ListenerMap {
    boolean isFullscreen();

    boolean handlesInsets();
}
