/*
 * Immutable inbox2 app event action. Five fields are set once after the ZenvotoAction constructor
 * runs, and equality, hashing and text form are built from all five in a fixed order.
 */
package app.inbox2;

import java.util.LinkedHashMap;

import util.Hashing;

public final class ZenvotoAppEventAction extends ZenvotoAction {
    public final String id;
    public final String title;
    public final String type;
    public final String name;
    /**
     * Untyped map kept by reference; mutating it after construction changes this object's hash.
     */
    public final LinkedHashMap payload;

    public ZenvotoAppEventAction(String id, String title, String type, String name,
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
        // Short-circuits on the first differing field, in the order id, title, type, name,
        // payload. Only another ZenvotoAppEventAction can be equal.
        if (this != object) {
            if (!(object instanceof ZenvotoAppEventAction)) {
                return false;
            } else {
                ZenvotoAppEventAction other = (ZenvotoAppEventAction) object;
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
        // For id "a" the chain starts at 97*31 = 3007. Title, type and name are then passed
        // through Hashing.combine in turn, and the payload hash is added at the end.
        return ((Hashing.combine(Hashing.combine(Hashing.combine(this.id.hashCode() * 31, 31, this.title), 31, this.type), 31, this.name)
                + this.payload.hashCode()));
    }

    @Override
    public final String toString() {
        return "ZenvotoAppEventAction(id=" + this.id + ", title=" + this.title + ", type=" + this.type + ", name=" + this.name + ", payload=" + this.payload + ')';
    }
}
