/*
 * Performs one fixed navigation step on a RouteController when invoked and returns
 * UnitValue.INSTANCE, choosing the step by the destination code given at construction. Codes 0 and
 * 1 open routes by name, and codes 2 to 5 and 7 to 9 go to singleton destination objects. The
 * other codes move back through navigateUp or NavigationExtensions.goBack. Several codes share a
 * step: 4 and 5 both open RequestCameraPermission, 6 and 11 both call navigateUp, and 10, 12, 13
 * and any unlisted code call goBack.
 */
package app.skin;

import app.sylarex.nav.WithoutIntroOverlayScreen;

import com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination$NoCameraPermission;
import com.talsarex.seldaro.onboarding.SeldaRoOnboardingDestination$RequestCameraPermission;
import com.talsarex.feedback.navigation.FeedbackDestinations$ErrorSendingFeedback;
import com.talsarex.feedback.navigation.FeedbackDestinations$Form;
import com.talsarex.feedback.navigation.FeedbackDestinations$SuccessSendingFeedback;
import com.talsarex.scanner.ui.navigation.StoreDestination$ScannerView;

import navhelpers.NavigationExtensions;

import shared.SharedLambda;

import skip.UnitValue;

import skip2.ActionCallback;

import routing.RouteController;

public final class NavigationAction implements ActionCallback {
    /**
     * Never checked for null, and every branch dereferences it or passes it on.
     */
    public final RouteController navigator;
    /**
     * Any int is accepted. Values without their own case fall through to goBack.
     */
    public final int destination;

    @Override
    public final Object invoke() {

        switch(destination) {
            case 0:
                // Navigates by route string instead of a destination object, using the same
                // trailing null and 6 as the navigateToDestination calls.
                RouteController.navigateToRoute(navigator, "skin_analysis_with_success_overlay", null, 6);
                break;
            case 1:
            {
                WithoutIntroOverlayScreen screen = WithoutIntroOverlayScreen.INSTANCE;
                // Unlike the other named route, this one goes through navigate with a SharedLambda
                // built from 12, not through navigateToRoute.
                navigator.navigate("skin_analysis_without_intro_overlay", new SharedLambda(12));
                break;
            }
            case 2:
                RouteController.navigateToDestination(navigator, StoreDestination$ScannerView.INSTANCE, null, 6);
                break;
            case 3:
                RouteController.navigateToDestination(navigator, SeldaRoOnboardingDestination$NoCameraPermission.INSTANCE, null, 6);
                break;
            case 4:
                RouteController.navigateToDestination(navigator, SeldaRoOnboardingDestination$RequestCameraPermission.INSTANCE, null, 6);
                break;
            case 5:
                RouteController.navigateToDestination(navigator, SeldaRoOnboardingDestination$RequestCameraPermission.INSTANCE, null, 6);
                break;
            case 6:
                navigator.navigateUp();
                break;
            case 7:
                RouteController.navigateToDestination(navigator, FeedbackDestinations$ErrorSendingFeedback.INSTANCE, null, 6);
                break;
            case 8:
                RouteController.navigateToDestination(navigator, FeedbackDestinations$SuccessSendingFeedback.INSTANCE, null, 6);
                break;
            case 9:
                RouteController.navigateToDestination(navigator, FeedbackDestinations$Form.INSTANCE, null, 6);
                break;
            case 10:
                // This reaches NavigationExtensions.goBack, not the navigateUp used by codes 6 and
                // 11, so moving a code between these groups changes which helper runs.
                NavigationExtensions.goBack(this.navigator);
                break;
            case 11:
            {
                navigator.navigateUp();
                break;
            }
            case 12:
            {
                NavigationExtensions.goBack(this.navigator);
                break;
            }
            case 13:
            {
                NavigationExtensions.goBack(this.navigator);
                break;
            }
            default:
            {
                NavigationExtensions.goBack(navigator);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    public NavigationAction(RouteController navigator, int destination) {
        super();
        this.destination = destination;
        this.navigator = navigator;
    }
}
