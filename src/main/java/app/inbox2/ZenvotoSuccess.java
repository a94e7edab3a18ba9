/*
 * Success result holding a raw ArrayList of messages; equality and hash come from that list alone.
 */
package app.inbox2;

import loader.LoaderCallback;

import java.util.ArrayList;

public final class ZenvotoSuccess extends LoaderCallback {
    public ZenvotoSuccess(ArrayList messages) {
        this.messages = messages;
    }

    /**
     * Raw ArrayList: element types are unchecked, and each element's equals decides result
     * equality.
     */
    public final ArrayList messages;

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ZenvotoSuccess)) {
                return false;
            } else {
                ZenvotoSuccess other = (ZenvotoSuccess) object;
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
        // Same "Success(" prefix as AppSuccess, so toString alone cannot tell the two types apart.
        return "Success(messages=" + this.messages + ')';
    }
}
