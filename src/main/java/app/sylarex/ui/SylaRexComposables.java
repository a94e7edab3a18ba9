/*
 * Holds two composition locals and renderPage, which reads a ScanViewModel from sylaRexLocal and
 * launches a TrackPageViewEffect for the given page through b_2.f. renderPage folds its inputs
 * into a dirty mask and either runs that body or calls composer.R, depending on composer.O. It
 * then stores a SylaRexContentLambda holding the same arguments in the scope from composer.s, when
 * there is one.
 */
package app.sylarex.ui;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.w1_2;

import analytics.tracking.PageObject;
import analytics.tracking.ScanViewModel;

import kx.y_2;

import locals.LocalDefaultFactory;

import pageview.TrackPageViewEffect;

public abstract class SylaRexComposables {

    public static final d0_2 viewModelLocal;
    public static final d0_2 sylaRexLocal;

    static {
        // renderPage casts the value of sylaRexLocal to ScanViewModel, so that local must
        // hold one.
        sylaRexLocal = new d0_2(new LocalDefaultFactory(25));
        viewModelLocal = new d0_2(new LocalDefaultFactory(26));
    }

    public static final void renderPage(Object data, PageObject page, s_2 composer, int level, int flags) {
        composer.Z(1839725305);
        int useDefaultData = flags & 1;
        int dirty;
        if (useDefaultData != 0) {
            // Bit 1 of flags marks data as omitted; its mask bits are set to 6 without checking
            // data, and y_2.a replaces it below.
            dirty = level | 6;
        } else {
            dirty = (composer.h(data) ? 4 : 2) | level;
        }
        // When level already has any of the bits 0x30, page is not checked and those bits stay as
        // given.
        if ((level & 0x30) == 0) {
            dirty |= composer.h(page) ? 32 : 16;
        }
        // Example: level 0, flags 0, data changed and page unchanged gives dirty 4 | 16 = 20; 20 &
        // 0x13 = 16, not 18, so true is passed. With both unchanged dirty is 18 and false is
        // passed.
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            if (useDefaultData != 0) {
                data = y_2.a;
            }
            ScanViewModel tracker = (ScanViewModel) composer.j(sylaRexLocal);
            // The effect is remembered per page and tracker and relaunched when data changes
            boolean inputsChanged = composer.h(page) | composer.h(tracker);
            Object effect = composer.L();
            if (inputsChanged || effect == androidx.compose.runtime.l_2.a) {
                effect = new TrackPageViewEffect(page, tracker, null);
                composer.i0(effect);
            }
            androidx.compose.runtime.b_2.f(composer, data, (xx.e_2) effect);
        } else {
            composer.R();
        }
        w1_2 scope = composer.s();
        if (scope != null) {
            // data is the value after any default substitution; level and flags land in the
            // lambda's flags and level fields respectively.
            scope.d = new SylaRexContentLambda(data, page, level, flags);
        }
    }
}
