/*
 * Hands out one value per index: the index is fixed at construction, and invoke switches on it to
 * return a serializer, a name-and-instance descriptor, a default value, a fresh object, or an
 * IllegalStateException. Each branch stands alone, and no state is shared between calls except the
 * single y_2.a value that two cases return. Indexes 0 to 28 have their own branches, and any other
 * int reaches the default branch.
 */
package navigation;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.y2_2;

import com.talsarex.base.deeplinking.Deeplink;
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse;
import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory;
import com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination$NoCameraPermission;
import com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination$Onboarding;
import com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination$RequestCameraPermission;
import com.talsarex.feedback.navigation.FeedbackDestinations$ErrorSendingFeedback;
import com.talsarex.feedback.navigation.FeedbackDestinations$Form;
import com.talsarex.feedback.navigation.FeedbackDestinations$Onboarding;
import com.talsarex.feedback.navigation.FeedbackDestinations$SuccessSendingFeedback;
import com.talsarex.forced_update.data.ForcedUpdateApiModel;
import com.talsarex.skin_care.domain.SendSylaRexResultUseCase$SylaRexResultDto;

import deeplinking.DeeplinkType;

import app.forcedupdate.UpdateStatus;

import app.inbox.ui.InboxScreenDefaults;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kx.y_2;

import l2.e_2;
import l2.i_2;

import pageview.PageViewListener;

import r1.g_2;

import yy.a0_2;
import yy.b1_2;
import yy.g0_2;
import yy.l0_2;
import yy.q1_2;

public final class ProviderFactory implements xx.a_2 {
    /**
     * This never changes after construction, so one instance yields the same kind of result from
     * every invoke. For example, an index of 25 always builds a PageViewListener with argument 1.
     */
    public final int index;

    public ProviderFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        // This is read once because cases 20 and 24 both return it.
        y_2 unit = y_2.a;
        switch (index) {
            case 0: return LookResponse.lookListSerializer();
            case 1: return MakeUpProductCategory.enumSerializer();
            case 2: return new PageViewListener(0);
            case 3: return new e_2(new LinkedHashMap());
            case 4: {
                y2_2 localValue = i_2.a;
                return null;
            }
            // Cases 5, 11 and 26 never return a value. Invoking with any of these indexes always
            // ends in an IllegalStateException whose message names the missing value.
            case 5: throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            // Cases 6 to 8 and 15 to 18 each build an a0_2 from a dotted type name, the matching
            // INSTANCE object and an empty annotation array. The string and the instance have to
            // name the same destination object.
            case 6: return new a0_2("com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination.NoCameraPermission", SeldaRoOnboardingDestination$NoCameraPermission.INSTANCE, new Annotation[0]);
            case 7: return new a0_2("com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination.Onboarding", SeldaRoOnboardingDestination$Onboarding.INSTANCE, new Annotation[0]);
            case 8: return new a0_2("com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination.RequestCameraPermission", SeldaRoOnboardingDestination$RequestCameraPermission.INSTANCE, new Annotation[0]);
            case 9: {
                d0_2 localValue = InboxScreenDefaults.DefaultInboxSlot;
                return Boolean.FALSE;
            }
            case 10: {
                d0_2 localValue = o6.a_2.a;
                return null;
            }
            case 11: throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 12: {
                Deeplink.Companion companion = Deeplink.Companion;
                return DeeplinkType.Companion.serializer();
            }
            // All DeeplinkType constants are passed together with the dotted name, so adding a
            // constant to that enum changes what this branch returns.
            case 13: return b1_2.f("com.talsarex.base.deeplinking.DeeplinkType", DeeplinkType.values());
            case 14: {
                SendSylaRexResultUseCase$SylaRexResultDto.Companion companion = SendSylaRexResultUseCase$SylaRexResultDto.Companion;
                return new g0_2(q1_2.a, l0_2.a, 1);
            }
            case 15: return new a0_2("com.talsarex.feedback.navigation.FeedbackDestinations.ErrorSendingFeedback", FeedbackDestinations$ErrorSendingFeedback.INSTANCE, new Annotation[0]);
            case 16: return new a0_2("com.talsarex.feedback.navigation.FeedbackDestinations.Form", FeedbackDestinations$Form.INSTANCE, new Annotation[0]);
            case 17: return new a0_2("com.talsarex.feedback.navigation.FeedbackDestinations.Onboarding", FeedbackDestinations$Onboarding.INSTANCE, new Annotation[0]);
            case 18: return new a0_2("com.talsarex.feedback.navigation.FeedbackDestinations.SuccessSendingFeedback", FeedbackDestinations$SuccessSendingFeedback.INSTANCE, new Annotation[0]);
            case 19: {
                d0_2 localValue = g_2.a;
                return null;
            }
            case 20: return unit;
            case 21: {
                ForcedUpdateApiModel.Companion companion = ForcedUpdateApiModel.Companion;
                return UpdateStatus.Companion.serializer();
            }
            // The three names upToDate, shouldUpdate and forceUpdate are passed in that order next
            // to UpdateStatus.values(), with one null annotation entry for each name.
            case 22: return b1_2.e("com.talsarex.forced_update.data.StatusApiModel", UpdateStatus.values(), new String[]{"upToDate", "shouldUpdate", "forceUpdate"}, new Annotation[][]{null, null, null});
            case 23: return b_2.v("");
            case 24: return unit;
            // Cases 2 and 25 build the same type and differ only in the int argument, 0 here and 1
            // there.
            case 25: return new PageViewListener(1);
            case 26: throw new IllegalStateException("No AppLocale provided");
            // Like case 3, this allocates a new collection on every call, so two results from the
            // same index never share a list.
            case 27: return new gm.b_2(new ArrayList());
            case 28: return new yl.a_2();
            // Any index outside 0 to 28, including negative numbers, lands here. It creates a new
            // eo.b_2 each time with its a field set to null.
            default: {
                eo.b_2 item = new eo.b_2();
                item.a = null;
                return item;
            }
        }
    }
}
