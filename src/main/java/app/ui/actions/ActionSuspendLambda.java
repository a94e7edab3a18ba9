/*
 * Packs eight small suspendable actions into one class, chosen by kind, each acting on a target
 * object with a boolean. A call to invoke passes its two arguments to i, which builds a fresh
 * instance of the same kind carrying the target and flag, then runs that copy's k with kx.y_2.a
 * and returns that value. k holds the per-kind body: updating a settings or analysis UI state,
 * enabling or disabling an m_2 target, setting a window flag, replacing a toggle state, or calling
 * a target function. The instance that runs is never the one invoke was called on.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.Window;

import androidx.compose.runtime.b1_2;

import app.analysis.SylaRexUiState;
import app.camera.SylaRexViewModel;
import app.toggle.ToggleState;

import com.talsarex.main.ui.settings.SettingsUiState;
import com.talsarex.main.ui.settings.SettingsViewModel;
import com.talsarex.skin_care.ui.SkinCareActivity;
import com.google.common.util.concurrent.b_2;

import d.m_2;

import jy.y_2;

import ly.c1_2;

import s2.q_2;

public final class ActionSuspendLambda extends qx.i_2 implements xx.e_2 {
    /**
     * Selects the branch in i, invoke and k; i turns any value other than 0 to 6 into kind 7, and
     * k sends it to its default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Set at construction or, for kinds 1, 4 and 5, copied from the Boolean given to i; the first
     * constructor leaves it false until then.
     */
    public boolean flag;

    public ActionSuspendLambda(Object target, ox.c_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ox.c_2 i(Object obj, ox.c_2 continuation) {
        switch (this.kind) {
            case 0:
                return new ActionSuspendLambda(this.flag, (q_2) this.target, continuation, 0);
            case 1:
                ActionSuspendLambda settingsLambda = new ActionSuspendLambda((SettingsViewModel) this.target, continuation, 1);
                settingsLambda.flag = ((Boolean) obj).booleanValue();
                return settingsLambda;
            case 2:
                return new ActionSuspendLambda((m_2) this.target, this.flag, continuation, 2);
            case 3:
                return new ActionSuspendLambda((b1_2) this.target, this.flag, continuation, 3);
            case 4:
                ActionSuspendLambda analysisLambda = new ActionSuspendLambda((SylaRexViewModel) this.target, continuation, 4);
                analysisLambda.flag = ((Boolean) obj).booleanValue();
                return analysisLambda;
            case 5:
                ActionSuspendLambda activityLambda = new ActionSuspendLambda((SkinCareActivity) this.target, continuation, 5);
                activityLambda.flag = ((Boolean) obj).booleanValue();
                return activityLambda;
            case 6:
                return new ActionSuspendLambda(this.flag, (xx.a_2) this.target, continuation, 6);
            default:
                return new ActionSuspendLambda((xx.c_2) this.target, this.flag, continuation, 7);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ActionSuspendLambda lambda = (ActionSuspendLambda) i((y_2) obj, (ox.c_2) obj2);
                kx.y_2 unit = kx.y_2.a;
                lambda.k(unit);
                return unit;
            case 1:
                ((Boolean) obj).booleanValue();
                ActionSuspendLambda lambda2 = (ActionSuspendLambda) i((Boolean) obj, (ox.c_2) obj2);
                kx.y_2 unit2 = kx.y_2.a;
                lambda2.k(unit2);
                return unit2;
            case 2:
                ActionSuspendLambda lambda3 = (ActionSuspendLambda) i((y_2) obj, (ox.c_2) obj2);
                kx.y_2 unit3 = kx.y_2.a;
                lambda3.k(unit3);
                return unit3;
            case 3:
                ActionSuspendLambda lambda4 = (ActionSuspendLambda) i((y_2) obj, (ox.c_2) obj2);
                kx.y_2 unit4 = kx.y_2.a;
                lambda4.k(unit4);
                return unit4;
            case 4:
                ((Boolean) obj).booleanValue();
                ActionSuspendLambda lambda5 = (ActionSuspendLambda) i((Boolean) obj, (ox.c_2) obj2);
                kx.y_2 unit5 = kx.y_2.a;
                lambda5.k(unit5);
                return unit5;
            case 5:
                ((Boolean) obj).booleanValue();
                ActionSuspendLambda lambda6 = (ActionSuspendLambda) i((Boolean) obj, (ox.c_2) obj2);
                kx.y_2 unit6 = kx.y_2.a;
                lambda6.k(unit6);
                return unit6;
            case 6:
                ActionSuspendLambda lambda7 = (ActionSuspendLambda) i((y_2) obj, (ox.c_2) obj2);
                kx.y_2 unit7 = kx.y_2.a;
                lambda7.k(unit7);
                return unit7;
            default:
                ActionSuspendLambda lambda8 = (ActionSuspendLambda) i((y_2) obj, (ox.c_2) obj2);
                kx.y_2 unit8 = kx.y_2.a;
                lambda8.k(unit8);
                return unit8;
        }
    }

    @Override
    public final Object k(Object obj) {
        switch (this.kind) {
            case 0:
                px.a_2 suspended = px.a_2.COROUTINE_SUSPENDED;
                b_2.J(obj);
                if (this.flag) {
                    q_2.b((q_2) this.target);
                }
                return kx.y_2.a;
            case 1:
                boolean checked = this.flag;
                px.a_2 suspended2 = px.a_2.COROUTINE_SUSPENDED;
                b_2.J(obj);
                c1_2 uiState = ((SettingsViewModel) this.target).mutableUiState;
                // Each pass reads the current value and builds a copy with the flag; when
                // uiState.i returns false for that pair the loop reads again and builds a new
                // copy, ending only on true.
                while (true) {
                    Object value = uiState.getValue();
                    boolean current = checked;
                    if (uiState.i(value, SettingsUiState.copyDefault((SettingsUiState) value, null, false, current, null, null, 251))) {
                        return kx.y_2.a;
                    }
                    checked = current;
                }
            case 2:
                px.a_2 suspended3 = px.a_2.COROUTINE_SUSPENDED;
                b_2.J(obj);
                m_2 callback = (m_2) this.target;
                boolean enabled = this.flag;
                // The check runs before setEnabled, so g is called on callback.c only when turning
                // off a target that is still enabled and whose d is false; enabling never calls g.
                if (!enabled && !callback.d && callback.isEnabled()) {
                    androidx.camera.core.d_2 backInstance = callback.c;
                    if (backInstance != null) {
                        backInstance.g();
                    }
                }
                callback.setEnabled(enabled);
                return kx.y_2.a;
            case 3:
                px.a_2 suspended4 = px.a_2.COROUTINE_SUSPENDED;
                b_2.J(obj);
                b1_2 state = (b1_2) this.target;
                ToggleState toggle = (ToggleState) state.getValue();
                boolean visible = this.flag;
                // getClass on the current value throws NullPointerException if the state holds
                // null; the new ToggleState does not use that value and always gets false as its
                // second argument.
                toggle.getClass();
                state.setValue(new ToggleState(visible, false));
                return kx.y_2.a;
            case 4:
                boolean active = this.flag;
                px.a_2 suspended5 = px.a_2.COROUTINE_SUSPENDED;
                b_2.J(obj);
                c1_2 analysisState = ((SylaRexViewModel) this.target).analysisUiState;
                // The new state is a copyDefault of the current one with active and the constant
                // 23, and it is then stored through k.
                SylaRexUiState updated = SylaRexUiState.copyDefault((SylaRexUiState) analysisState.getValue(), active, null, 23);
                analysisState.getClass();
                analysisState.k(null, updated);
                return kx.y_2.a;
            case 5:
                Activity activity = (SkinCareActivity) this.target;
                boolean keepScreenOn = this.flag;
                px.a_2 suspended6 = px.a_2.COROUTINE_SUSPENDED;
                b_2.J(obj);
                // A null window leaves the activity unchanged; otherwise flag 128 is added when
                // the flag is true and cleared when it is false.
                if (keepScreenOn) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.addFlags(128);
                    }
                } else {
                    Window window2 = activity.getWindow();
                    if (window2 != null) {
                        window2.clearFlags(128);
                    }
                }
                return kx.y_2.a;
            case 6:
                xx.a_2 action = (xx.a_2) this.target;
                boolean triggered = this.flag;
                px.a_2 suspended7 = px.a_2.COROUTINE_SUSPENDED;
                b_2.J(obj);
                // Nothing runs when the flag is false.
                if (triggered) {
                    action.invoke();
                }
                return kx.y_2.a;
            default:
                px.a_2 suspended8 = px.a_2.COROUTINE_SUSPENDED;
                b_2.J(obj);
                ((xx.c_2) this.target).invoke(this.flag);
                return kx.y_2.a;
        }
    }

    public ActionSuspendLambda(Object target, boolean flag, ox.c_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Same fields as the constructor above, with the boolean first; i uses this order for kinds 0
     * and 6.
     */
    public ActionSuspendLambda(boolean flag, Object target, ox.c_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }
}
