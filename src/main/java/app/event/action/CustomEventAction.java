/*
 * Immutable value type for a custom event action with the same shape as AppEventAction. Five
 * fields are fixed at construction, and equals, hashCode and toString cover all of them.
 */
package app.event.action;

import java.util.LinkedHashMap;

import util.Hashing;

public final class CustomEventAction extends AppAction {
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
     * Raw map held by reference; later changes to it alter equals and hashCode of this action.
     */
    public final LinkedHashMap payload;

    public CustomEventAction(String id, String title, String type, String name, LinkedHashMap payload) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object object) {
        // An AppEventAction with the same five values is unequal here, because the instanceof test
        // on this final class admits only CustomEventAction. A null receiver field throws
        // NullPointerException.
        if (this != object) {
            if (!(object instanceof CustomEventAction)) {
                return false;
            } else {
                CustomEventAction other = (CustomEventAction) object;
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
        // Same chain as AppEventAction: id.hashCode()*31, then title, type and name through
        // Hashing.combine with 31, plus payload.hashCode(). Equal fields across the two classes
        // therefore yield equal hashes but unequal objects.
        return (Hashing.combine(Hashing.combine(Hashing.combine(this.id.hashCode() * 31, 31, this.title), 31, this.type), 31, this.name) + this.payload.hashCode());
    }

    @Override
    public final String toString() {
        // The prefix differs from AppEventAction's, so log output tells the two apart even when
        // all fields match.
        return "CustomEventAction(id=" + this.id + ", title=" + this.title + ", type=" + this.type + ", name=" + this.name + ", payload=" + this.payload + ')';
    }
}
