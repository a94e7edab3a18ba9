/*
 * Replays one of two composables with captured arguments. Kind 0, from the first constructor,
 * calls PageTracking.renderPage with the stored data and PageObject; kind 1, from the second,
 * calls SylaRexScreens.INSTANCE.ConcernResultPager with a List, two ints and a Function0. The
 * fields data and handler change type with kind.
 */
package app.sylarex.ui;

import java.util.List;

import analytics.tracking.PageObject;

import kotlin.Unit;

import app.zenmetor.SylaRexScreens;

public final class SylaRexContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object data;
    public final Object handler;
    public final int flags;
    public final int level;

    /**
     * renderPage passes its level as the third argument and its flags as the fourth, so field
     * flags holds the level mask and field level holds the flags.
     */
    public SylaRexContentLambda(Object data, PageObject handler, int flags, int level) {
        this.kind = 0;
        this.data = data;
        this.handler = handler;
        this.flags = flags;
        this.level = level;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                {
                    PageObject page = (PageObject) this.handler;
                    androidx.compose.runtime.Composer s2 = (androidx.compose.runtime.Composer) composer;
                    // Bit 1 is forced into the stored mask before C; e.g. a stored 0x10 becomes
                    // 0x11.
                    int updatedChanged = androidx.compose.runtime.b_2.C(flags | 1);
                    PageTracking.renderPage(this.data, page, s2, updatedChanged, level);
                    break;
                }
            default:
                {
                    List items = (List) this.data;
                    kotlin.jvm.functions.Function0 onAction = (kotlin.jvm.functions.Function0) this.handler;
                    androidx.compose.runtime.Composer s2 = (androidx.compose.runtime.Composer) composer;
                    int updatedChanged = androidx.compose.runtime.b_2.C(1);
                    // Kind 1 passes flags and level unchanged, with a fixed C(1). No parameter takes
                    // its default (mask 0): level is passed as the offset given.
                    SylaRexScreens.INSTANCE.ConcernResultPager(items, flags, level, onAction, s2, updatedChanged, 0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public SylaRexContentLambda(List data, int flags, int level, kotlin.jvm.functions.Function0 handler, int changed) {
        this.kind = 1;
        this.data = data;
        this.flags = flags;
        this.level = level;
        this.handler = handler;
    }
}
