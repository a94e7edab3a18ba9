/*
 * Provides the onboarding composable and its content model. showOnboarding records which of its
 * six inputs changed as a bit mask, and when the O check passes it shows OnboardingContentLambda
 * inside a themed surface with the success and white colors. Whether or not content was shown, it
 * then registers a restart lambda on the update scope. buildOnboardingModel loads every text
 * through ResourceCloser.loadString and bundles it with an image, five steps and introEnterSpec.
 */
package app.onboarding.ui;

import app.dispatch.ComposeLambdaFactory;

import app.theme.ColorPalette;

import app.ui.compose.SurfaceStyle;
import app.ui.compose.SurfaceStyleLocals;
import app.ui.compose.ThemedContent;

import androidx.compose.runtime.w1_2;

import com.pictime.nocibe.R;

import lambdas.ComposableContent;
import lambdas.ComposableLambdaFactory;

import java.util.List;

import resources.ResourceCloser;

import n2.s_2;

import onboarding.OnboardingData;
import onboarding.OnboardingStep;

import skip2.ActionCallback;
import skip2.ValueCallback2;

import arrays.ArrayUtils;

public abstract class OnboardingScreens {
  public static final ComposableContent introEnterSpec;

  public static final ComposableContent introExitSpec;

  static {
    // Each spec gets its own factory key and composable id, and both are created once at class
    // load.
    ComposeLambdaFactory enterFactory = new ComposeLambdaFactory(20, (byte) 0);
    introEnterSpec = new ComposableContent(enterFactory, 521445720, false);

    ComposeLambdaFactory exitFactory = new ComposeLambdaFactory(21, (byte) 0);
    introExitSpec = new ComposableContent(exitFactory, -472007685, false);
  }

  public static final void showOnboarding(s_2 value,
                                          ActionCallback primaryAction,
                                          ActionCallback secondaryAction,
                                          boolean animate,
                                          ValueCallback2 valueCallback,
                                          boolean visible,
                                          androidx.compose.runtime.s_2 composer,
                                          int changedFlags
                                          ) {

    composer.Z(1044011305);

    // Each input adds one of a pair of bits: the higher one when its check returns true, the lower
    // one when false. For example, value adds 4 or 2 and primaryAction 32 or 16, while
    // changedFlags is merged in as given.
    int dirty = (composer.f(value) ? 4 : 2) | changedFlags | (composer.h(primaryAction) ? 32 : 16) | (composer.h(secondaryAction) ? 256 : 128);
    int finalDirty = dirty | (composer.g(animate) ? 2048 : 1024) | (composer.h(valueCallback) ? 16384 : 8192) | (composer.g(visible) ? 131072 : 65536);

    // The mask 0x12493 equals 74899: bit value 1 plus the lower bit of each of the six pairs. With
    // changedFlags 0 and all checks false, finalDirty is 74898, the test is false and R runs. If
    // only value's check is true, 4 replaces 2, the masked result is 74896, and the content is
    // composed.
    if (composer.O(finalDirty & 1, (finalDirty & 0x12493) != 74898)) {

      SurfaceStyle surfaceStyle = (SurfaceStyle) composer.j(SurfaceStyleLocals.localSurfaceStyle);

      long containerColor = ColorPalette.success;
      long contentColor = ColorPalette.white;

      // The style read through composer.j is passed with the success and white colors to
      // copyWithColors, and the result themes the content.
      SurfaceStyle responsiveStyle = SurfaceStyle.copyWithColors(surfaceStyle, containerColor, contentColor, -8194);

      ThemedContent.show(responsiveStyle, null, null, ComposableLambdaFactory.create(-1316580355, new OnboardingContentLambda(value, secondaryAction, animate, visible, valueCallback, primaryAction), composer), composer, 3072, 6);

    } else {
      composer.R();
    }

    // When s returns a scope, its d field gets a lambda built from the six original inputs plus
    // changedFlags.
    w1_2 updateScope = composer.s();
    if (updateScope != null) {
      updateScope.d = new OnboardingContentLambda(value, primaryAction, secondaryAction, animate, valueCallback, visible, changedFlags);
    }
  }

  public static final OnboardingData buildOnboardingModel(androidx.compose.runtime.s_2 composer) {

    String productScannerTitle = ResourceCloser.loadString(R.string.onboarding_product_scanner, composer);
    String seldaRoTitle = ResourceCloser.loadString(R.string.onboarding_seldaro_title, composer);
    String seldaRoDescription = ResourceCloser.loadString(R.string.onboarding_seldaro_description, composer);

    // Steps keep this order, each icon paired with its numbered step string 1 to 5: camera, free
    // sample, sparkle, natural, basket.
    List steps = ArrayUtils.toList(new OnboardingStep[]{
            new OnboardingStep(R.drawable.ic_onboarding_camera, ResourceCloser.loadString(R.string.onboarding_seldaro_step1, composer)),
            new OnboardingStep(R.drawable.ic_onboarding_free_sample, ResourceCloser.loadString(R.string.onboarding_seldaro_step2, composer)),
            new OnboardingStep(R.drawable.ic_onboarding_sparkle, ResourceCloser.loadString(R.string.onboarding_seldaro_step3, composer)),
            new OnboardingStep(R.drawable.ic_onboarding_natural, ResourceCloser.loadString(R.string.onboarding_seldaro_step4, composer)),
            new OnboardingStep(R.drawable.ic_onboarding_basket, ResourceCloser.loadString(R.string.onboarding_seldaro_step5, composer))
    });

    String doNotShowAgainText = ResourceCloser.loadString(R.string.onboarding_do_not_show_again, composer);
    String startFeatureText = ResourceCloser.loadString(R.string.onboarding_seldaro_start_feature, composer);

    // Of the two static specs, only introEnterSpec goes into the model.
    return new OnboardingData(productScannerTitle, R.drawable.onboarding_image_bm, seldaRoTitle, seldaRoDescription, introEnterSpec, steps, doNotShowAgainText, startFeatureText);
  }
}
