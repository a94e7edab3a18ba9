/*
 * Each invoke returns one object picked by the fixed index. Indices 0 to 2 build an a0_2 from an
 * event's qualified name, its singleton instance and an empty annotation array. Index 3 returns a
 * LazyHolder over SylaRexFactory(7) after calling initialize. Indices 4 to 9 return a use case, a
 * PageViewListener or static b fields, and any other index falls back to e_2.b.
 */
package app.events2;

import com.talsarex.hybrid.event.NativeToWebEvent$OpenCart;
import com.talsarex.hybrid.event.NativeToWebEvent$ShowConsent;
import com.talsarex.hybrid.event.NativeToWebEvent$ShowMarketingCampaignDialog;
import com.talsarex.hybrid.startup.WebStartupPlugin;

import java.lang.annotation.Annotation;

import app.common.LazyHolder;

import app.sylarex.nav.SylaRexFactory;

import kotlin.jvm.functions.Function0;

import pageview.PageViewListener;

import yy.a0_2;

import zy.e_2;
import zy.o_2;
import zy.q_2;
import zy.t_2;

public final class EventSerializerProvider implements Function0 {
    /**
     * Set at construction and never changed, so one instance always takes the same branch on every
     * call.
     */
    public final int index;

    public EventSerializerProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                return new a0_2("com.talsarex.hybrid.event.NativeToWebEvent.OpenCart", NativeToWebEvent$OpenCart.INSTANCE, new Annotation[0]);
            } case 1: {
                return new a0_2("com.talsarex.hybrid.event.NativeToWebEvent.ShowConsent", NativeToWebEvent$ShowConsent.INSTANCE, new Annotation[0]);
            } case 2: {
                return new a0_2("com.talsarex.hybrid.event.NativeToWebEvent.ShowMarketingCampaignDialog", NativeToWebEvent$ShowMarketingCampaignDialog.INSTANCE, new Annotation[0]);
            } case 3: {
                LazyHolder holder = new LazyHolder(new SylaRexFactory(7));
                // Called before returning, so callers receive the holder only after initialize has
                // run.
                holder.initialize();
                return holder;
            } case 4: {
                return WebStartupPlugin.provideLogToFirebaseCrashlyticsUseCase();
            } case 5: {
                return new PageViewListener(2);
            } case 6: {
                return t_2.b;
            } case 7: {
                return q_2.b;
            } case 8: {
                return o_2.b;
            } case 9: {
                return zy.s_2.b;
            }
        }

        // Reached for any index outside 0 to 9, negatives included.
        return e_2.b;
    }
}
