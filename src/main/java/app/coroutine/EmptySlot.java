/*
 * Declares a final subclass of Slot that adds no members of its own.
 */
package app.coroutine;

import slot.Slot;

public final class EmptySlot extends Slot {
}
