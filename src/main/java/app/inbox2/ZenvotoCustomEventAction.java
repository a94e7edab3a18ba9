/*
 * Immutable inbox2 custom event action with the same five fields and value semantics as
 * ZenvotoAppEventAction. Only the class identity and the toString prefix differ.
 */
package app.inbox2;

import java.util.LinkedHashMap;

import util.Hashing;

public final class ZenvotoCustomEventAction extends ZenvotoAction {
    public final String id;
    public final String title;
    public final String type;
    public final String name;
    /**
     * Stored as given; equality uses the map's entry comparison, which ignores insertion order.
     */
    public final LinkedHashMap payload;

    public ZenvotoCustomEventAction(String id, String title, String type, String name,
                                    LinkedHashMap payload) {
        super();
        this.id = id;
        this.title = title;
        this.type = type;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object object) {
        // Requires the exact class, so a ZenvotoAppEventAction with identical values compares
        // unequal. A null id, title, type or name on the receiver throws NullPointerException.
        if (this != object) {
            if (!(object instanceof ZenvotoCustomEventAction)) {
                return false;
            } else {
                ZenvotoCustomEventAction other = (ZenvotoCustomEventAction) object;
                if (!this.id.equals(other.id)) {
                    return false;
                } else if (!this.title.equals(other.title)) {
                    return false;
                } else if (!this.type.equals(other.type)) {
                    return false;
                } else if (!this.name.equals(other.name)) {
                    return false;
                } else {
                    return this.payload.equals(other.payload);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The chain seeds with id.hashCode()*31, then combines title, type and name with 31, then
        // adds payload.hashCode(). It yields the same number as the app-event variant for equal
        // fields.
        return ((Hashing.combine(Hashing.combine(Hashing.combine(this.id.hashCode() * 31, 31, this.title), 31, this.type), 31, this.name)
                + this.payload.hashCode()));
    }

    @Override
    public final String toString() {
        return "ZenvotoCustomEventAction(id=" + this.id + ", title=" + this.title + ", type=" + this.type + ", name=" + this.name + ", payload=" + this.payload + ')';
    }
}
