/*
 * Success result carrying a list of inbox messages, compared and hashed only by that list.
 */
package app.event.action;

import java.util.ArrayList;

/**
 * Extends ListenerMap directly rather than AppResult, so an instanceof AppResult test is false for
 * it.
 */
public final class AppSuccess extends ListenerMap {
    public AppSuccess(ArrayList<InboxMessage> messages) {
        this.messages = messages;
    }

    public final ArrayList<InboxMessage> messages;

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof AppSuccess)) {
                return false;
            } else {
                AppSuccess other = (AppSuccess) object;
                // List equality is element by element and order-sensitive, so the same messages in
                // another order give unequal results.
                return this.messages.equals(other.messages);
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.messages.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(messages=" + this.messages + ')';
    }
}
