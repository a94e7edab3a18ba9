/*
 * Value object with no fields that bundles the title, description and hint resources of the
 * article number dialog. Every instance equals every other instance. hashCode combines the three
 * resource ids, so all instances share a single hash, which keeps equals and hashCode consistent.
 */
package app.scanner2;

import com.pictime.nocibe.R;

import util.Hashing;

/** Fixed string resources of the article number input dialog. */
public final class StringResData {
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StringResData)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on compile-time resource ids, so it is the same for every instance
        // in a build.
        int result = Hashing.combine(Integer.hashCode(R.string.product_scanner_enter_art_num_title) * 31, 31,
                R.string.product_scanner_enter_art_num_description);
        return Integer.hashCode(R.string.product_scanner_enter_art_num_hint) + result;
    }

    @Override
    public final String toString() {
        return "StringResData(titleRes=2131952320, messageRes=2131952318, hintRes=2131952319)";
    }
}
