/*
 * Click listener that calls handleAction(3) on its ViewActionTarget for every click; both branches
 * of the actionCode switch make the same call.
 */
package app.validation;

import android.view.View;

import actions.ViewActionTarget;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionCode;
    public final ViewActionTarget target;

    public ActionClickListener(ViewActionTarget viewActionTarget, int actionCode) {
        this.actionCode = actionCode;
        this.target = viewActionTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionCode) {
            case 0:
                this.target.handleAction(3);
                return;
            default:
                this.target.handleAction(3);
                return;
        }
    }
}
