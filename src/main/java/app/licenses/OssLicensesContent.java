/*
 * Composable content for the OSS licenses activity, split by mode. Mode 0 takes the current theme
 * values, swaps in ColorPalette.primary and hands FontFileUtils.wrapContent a composable lambda
 * that is a mode-1 instance for the same activity. Mode 1 applies the system UI effect and shows a
 * back button whose callback wraps the activity.
 */
package app.licenses;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.Composer;

import app.inbox.ui.ActivityLambda;
import app.theme.ColorPalette;

import com.talsarex.main.ui.oss.OssLicensesActivity;

import fonts.FontFileUtils;

import lambda.ComposableLambdaFactory;

import skip.Unit;

import skip2.ActionCallback;
import skip2.BinaryFunction;

import sysui.SystemUiEffects;

import themes.ThemeLocals;
import themes.ThemeValues;

public final class OssLicensesContent implements BinaryFunction {

    // 0 renders the themed screen, any other value its inner content
    public final int mode;
    /**
     * The activity both modes act on; mode 0 passes it to the mode-1 instance it creates.
     */
    public final OssLicensesActivity activity;

    public OssLicensesContent(OssLicensesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                OssLicensesActivityCompanion ossLicensesActivityCompanion = OssLicensesActivity.Companion;
                // Work is skipped only when the low two bits of changed equal 2 and the composer
                // is skipping. For example, changed 2 while skipping jumps to the group end, while
                // changed 3 always runs the body.
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    // The theme passed down is a copy of the one read from LOCAL_THEME_VALUES with
                    // ColorPalette.primary applied.
                    FontFileUtils.wrapContent(ThemeValues.copyWith((ThemeValues) composer.consume(ThemeLocals.LOCAL_THEME_VALUES), ColorPalette.primary, 8190), null, null, ComposableLambdaFactory.create(1116035464, new OssLicensesContent(this.activity, 1), composer), composer, 3072, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                if (((changed2 & 3) != 2 || !composer2.getSkipping())) {
                    SystemUiEffects.apply(0, composer2);
                    // The back callback, an ActivityLambda over the activity, is rebuilt only when
                    // the activity instance changed or the remembered slot holds l_2.a; otherwise
                    // the remembered one is reused.
                    boolean activityChanged = composer2.changedInstance(this.activity);
                    Object onBackSlot = composer2.rememberedValue();
                    if (activityChanged || onBackSlot == l_2.a) {
                        onBackSlot = new ActivityLambda(this.activity, 10);
                        composer2.updateRememberedValue(onBackSlot);
                    }
                    NavigationComposables.BackButton((ActionCallback) onBackSlot, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
