package slot;

/**
 * Base of the slot types (EmptySlot is the one without members).
 */
public abstract class Slot {
}
