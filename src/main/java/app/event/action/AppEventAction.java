/*
 * Immutable value type for an app event action. Five public final fields are set once in the
 * constructor, and equals, hashCode and toString are all derived from those five fields in
 * declaration order.
 */
package app.event.action;

import java.util.LinkedHashMap;

import util.Hashing;

public final class AppEventAction extends AppAction {
    public final String id;

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    public final String title;
    public final String type;
    public final String name;
    /**
     * Raw LinkedHashMap, so payload entries are untyped and stored by reference. Map equality
     * compares entries regardless of insertion order.
     */
    public final LinkedHashMap payload;

    public AppEventAction(String id, String title, String type, String name, LinkedHashMap payload) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object object) {
        // Checks identity first, then requires this exact class. Because the class is final, a
        // CustomEventAction holding identical values is still unequal. Each field is compared with
        // this.x.equals, so a null field on the receiver throws NullPointerException.
        if (this != object) {
            if (!(object instanceof AppEventAction)) {
                return false;
            } else {
                AppEventAction other = (AppEventAction) object;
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
        // The hash starts at id.hashCode()*31 (id "a" gives 97*31 = 3007). Title, type and name
        // are then folded in through Hashing.combine with 31 each time, and payload.hashCode() is
        // added last. A null id or payload throws here.
        return (Hashing.combine(Hashing.combine(Hashing.combine(this.id.hashCode() * 31, 31, this.title), 31, this.type), 31, this.name) + this.payload.hashCode());
    }

    @Override
    public final String toString() {
        return "AppEventAction(id=" + this.id + ", title=" + this.title + ", type=" + this.type + ", name=" + this.name + ", payload=" + this.payload + ')';
    }
}
