/*
 * Page object naming a concern detail page by its SkinConcernType. equals compares the field with
 * ==, so two views match only when they hold the same instance, and hashCode delegates to it,
 * keeping equal views in one hash bucket.
 */
package app.sylarex.ui;

import analytics.tracking.PageObject;

import app.sylarex.concerns.SkinConcernType;

public final class SylaRexConcernDetailPageView implements PageObject {
    public final SkinConcernType skinConcern;

    public SylaRexConcernDetailPageView(SkinConcernType skinConcern) {
        this.skinConcern = skinConcern;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SylaRexConcernDetailPageView)) {
            return false;
        }
        SylaRexConcernDetailPageView other = (SylaRexConcernDetailPageView) o;
        return skinConcern == other.skinConcern;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when skinConcern is null.
        return skinConcern.hashCode();
    }

    @Override
    public final String toString() {
        return "SylaRexConcernDetailPageView(skinConcern=" + skinConcern + ")";
    }
}
