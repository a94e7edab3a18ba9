/*
 * Supplies per-index item content for two lazy lists, picked by the constructor. Mode 0 draws a
 * row for a NewlyAvailableLanguage and passes the current language along. Any other mode draws a
 * history row for a CustomStorefrontConfig. Both modes build a mask from the composer's change
 * flags, then either read the element at the given index from the shared items list and render its
 * row, or call R.
 */
package app.newlocale.ui;

import androidx.compose.foundation.layout.g1_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;

import com.talsarex.base.debug.CustomStorefrontConfig;
import com.talsarex.base.locale.NewlyAvailableLanguage;

import dispatch.LanguageSelectCallback;

import java.util.List;

import kx.y_2;

import n2.p_2;

import app.storefront2.ConfigCallback;
import app.storefront2.StorefrontComposables;

public final class LazyItemContent implements xx.g_2 {
    public final Object currentLanguage;
    public final int mode;
    public final xx.c_2 onLanguageSelected;
    public final List items;

    /**
     * In this mode the field named currentLanguage holds a second callback, which is later passed
     * to renderHistoryItem.
     */
    public LazyItemContent(List list, xx.c_2 valueCallback2, xx.c_2 valueCallback22) {
        this.mode = 1;
        this.items = list;
        this.onLanguageSelected = valueCallback2;
        this.currentLanguage = valueCallback22;
    }

    public LazyItemContent(List list, NewlyAvailableLanguage newlyAvailableLanguage, xx.c_2 valueCallback2) {
        this.mode = 0;
        this.items = list;
        this.currentLanguage = newlyAvailableLanguage;
        this.onLanguageSelected = valueCallback2;
    }

    @Override // xx.g_2
    public final Object a(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.mode) {
            case 0: {
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
                // The index must lie within items, since it is passed straight to items.get when
                // the row renders.
                int index = ((Number) obj2).intValue();
                s_2 composer = (s_2) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                // Marks whether the item scope and the index changed since the last composition.
                if ((changed & 6) == 0) {
                    dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // Bits 0x30 carry the index flag; when the caller sets neither, 32 or 16 is ORed
                // in depending on composer.d(index).
                if ((changed & 0x30) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // The second argument is false only when the 0x93 bits of dirty equal exactly 146.
                // For example, changed 0 with both checks false gives 2 | 16 = 18, so true, while
                // changed 128 gives 130 | 16 = 146, so false.
                if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
                    NewlyAvailableLanguage newlyAvailableLanguage = (NewlyAvailableLanguage) this.items.get(index);
                    composer.X(-911199013);
                    // Each row's LanguageSelectCallback is built from that row's own language
                    // together with onLanguageSelected.
                    NewLocaleScreensKt.LanguageRow(n2.a_2.a(g1_2.d(p_2.a, 56), new LanguageSelectCallback(this.onLanguageSelected, 3, newlyAvailableLanguage)), newlyAvailableLanguage, (NewlyAvailableLanguage) this.currentLanguage, composer, 0);
                    e0.e_2.c(null, 0L, 0.5f, 0.0f, composer, 384, 11);
                    composer.q(false);
                } else {
                    composer.R();
                }
                return y_2.a;
            }
            default: {
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
                int index = ((Number) obj2).intValue();
                s_2 composer = (s_2) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
                    CustomStorefrontConfig customStorefrontConfig = (CustomStorefrontConfig) this.items.get(index);
                    composer.X(169127263);
                    xx.c_2 valueCallback2 = this.onLanguageSelected;
                    // Using | rather than || makes both f and h run every time. A new
                    // ConfigCallback replaces the cached one if either returns true or if L gave
                    // l_2.a.
                    boolean inputsChanged = composer.f(valueCallback2) | composer.h(customStorefrontConfig);
                    Object cached = composer.L();
                    if (inputsChanged || cached == l_2.a) {
                        cached = new ConfigCallback(valueCallback2, customStorefrontConfig, 1);
                        composer.i0(cached);
                    }
                    xx.a_2 actionCallback = (xx.a_2) cached;
                    StorefrontComposables.renderHistoryItem(androidx.compose.foundation.a_2.f(p_2.a, null, actionCallback, false, 15), customStorefrontConfig, (xx.c_2) this.currentLanguage, composer, 0);
                    composer.q(false);
                } else {
                    composer.R();
                }
                return y_2.a;
            }
        }
    }
}
