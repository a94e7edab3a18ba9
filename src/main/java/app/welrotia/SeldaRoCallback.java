/*
 * Handles view-model callbacks for SeldaRoActivity by kind. Kind 0 toggles compare mode and the
 * before/after panel, kind 1 stores the inverse of a Boolean, kind 2 handles a captured image
 * path, and any other kind does nothing.
 */
package app.welrotia;

import android.os.Bundle;
import android.view.View;

import app.capture.CaptureSession;
import app.capture.CaptureStatus;
import app.error.ErrorDisplayRunnable;
import app.nav.NavController;
import app.resource.ErrorDescription;
import app.ui.view.ViewActionRunnable;

import binding.MakeupViewBinding;

import com.talsarex.seldaro.ui.SeldaRoActivity;
import com.pictime.nocibe.R;

import flow.MutableStateFlow;

import skip.Unit;

import skip2.ValueCallback2;

public final class SeldaRoCallback implements ValueCallback2 {
    public final int kind;
    public final SeldaRoActivity activity;

    public SeldaRoCallback(SeldaRoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // skip2.ValueCallback2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                View compareView = ((MakeupViewBinding) this.activity.getBinding()).beforeAfterView;
                // show is the negation of the current mode, which is the mode about to be set; the
                // posted action runs later on the view's thread with that value.
                boolean show = !this.activity.getViewModel().isCompareMode();
                compareView.post(new ViewActionRunnable(compareView, show, 6));
                SeldaRoViewModel viewModel = this.activity.getViewModel();
                // isCompareMode is read again before the write, so compareMode equals show. The
                // delegate is written first, then the view model and the activity UI are updated,
                // in that order.
                boolean compareMode = !this.activity.getViewModel().isCompareMode();
                viewModel.compareModeDelegate.setValue(viewModel, SeldaRoViewModel.delegatedProperties[0], compareMode);
                this.activity.getViewModel().applyCompareMode(compareMode);
                this.activity.updateCompareUi();
                MutableStateFlow stateFlow = this.activity.getViewModel().beforeAfterState;
                Object current;
                boolean visible;
                // Flip the before/after visibility atomically and reset the slider to the middle.
                do {
                    Object value;
                    current = value = stateFlow.getValue();
                    visible = !((BeforeAfterUiState) value).isVisible;
                } while (!stateFlow.compareAndSet(current, new BeforeAfterUiState(visible, 0.5F)));
                return Unit.INSTANCE;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // Stores the inverse of the value: true makes active false, and false makes it
                // true.
                this.activity.getViewModel().active = !booleanValue;
                return Unit.INSTANCE;
            }
            case 2: {
                String path = (String) obj;
                // Loading ends first, whether the capture was cancelled, produced a path or
                // produced none.
                this.activity.getViewModel().setLoading(false);
                // A cancelled session drops the result, even a non-null path, and leaves the
                // session unchanged.
                if (((CaptureSession) this.activity.getCaptureManager()).status != CaptureStatus.CANCELLED) {
                    if (path != null) {
                        NavController navController = this.activity.getNavController();
                        Bundle bundle = new Bundle();
                        bundle.putString("localImagePath", path);
                        navController.navigate(R.id.actionTakenPictureFragment, bundle, null);
                        // After navigating with the path under localImagePath, the session is
                        // marked not in progress and set to RESET.
                        CaptureSession session = (CaptureSession) this.activity.getCaptureManager();
                        session.inProgress = false;
                        session.status = CaptureStatus.RESET;
                    } else {
                        // A null path is a processing failure: the error is posted to the
                        // container view, and this branch does not reset the session fields.
                        ErrorDescription error = new ErrorDescription(R.string.beauty_mirror_image_processing_error);
                        ((MakeupViewBinding) this.activity.getBinding()).containerView.post(new ErrorDisplayRunnable(this.activity, 12, error));
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // Look state changes need no handling here.
                return Unit.INSTANCE;
        }
    }
}
