/*
 * Runs a wrapped callback when invoked and returns Unit, with the stored index deciding only how a
 * null callback is handled. Every index, including any outside 0 to 28, calls action.invoke()
 * directly, so a null action throws NullPointerException there. Only index 19 checks for null
 * first and does nothing in that case. The callback's own return value is dropped in every case.
 */
package app.skin;

import kotlin.Unit;

import skip2.ActionCallback;

public final class IndexedAction implements ActionCallback {
    /**
     * Chosen by the creator and fixed for the instance. There is no range check, and values not
     * listed in the switch go to default.
     */
    public final int index;
    /**
     * May be null only in instances built with index 19.
     */
    public final ActionCallback action;

    /**
     * Neither argument is checked here, so a null action fails only later, when invoke runs for an
     * index other than 19.
     */
    public IndexedAction(int index, ActionCallback action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                this.action.invoke();
                break;
            }
            case 1: {
                this.action.invoke();
                break;
            }
            case 2: {
                this.action.invoke();
                break;
            }
            case 3: {
                this.action.invoke();
                break;
            }
            case 4: {
                this.action.invoke();
                break;
            }
            case 5: {
                this.action.invoke();
                break;
            }
            case 6: {
                this.action.invoke();
                break;
            }
            case 7: {
                this.action.invoke();
                break;
            }
            case 8: {
                this.action.invoke();
                break;
            }
            case 9: {
                this.action.invoke();
                break;
            }
            case 10: {
                this.action.invoke();
                break;
            }
            case 11: {
                this.action.invoke();
                break;
            }
            case 12: {
                this.action.invoke();
                break;
            }
            case 13: {
                this.action.invoke();
                break;
            }
            case 14: {
                this.action.invoke();
                break;
            }
            case 15: {
                this.action.invoke();
                break;
            }
            case 16: {
                this.action.invoke();
                break;
            }
            case 17: {
                this.action.invoke();
                break;
            }
            case 18: {
                this.action.invoke();
                break;
            }
            // For example, new IndexedAction(19, null).invoke() returns Unit without calling
            // anything, whereas index 18 with the same null action throws.
            case 19: {
                // The action is optional in this case
                ActionCallback action = this.action;
                if (action != null) {
                    action.invoke();
                }
                // Returns here instead of breaking out of the switch, which gives the same Unit
                // result as the other branches.
                return Unit.INSTANCE;
            }
            case 20: {
                this.action.invoke();
                break;
            }
            case 21: {
                this.action.invoke();
                break;
            }
            case 22: {
                this.action.invoke();
                break;
            }
            case 23: {
                this.action.invoke();
                break;
            }
            case 24: {
                this.action.invoke();
                break;
            }
            case 25: {
                this.action.invoke();
                break;
            }
            case 26: {
                this.action.invoke();
                break;
            }
            case 27: {
                this.action.invoke();
                break;
            }
            case 28: {
                this.action.invoke();
                break;
            }
            // Negative indexes and those above 28 land here and act like every listed index except
            // 19.
            default: {
                this.action.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
