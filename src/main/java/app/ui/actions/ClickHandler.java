/*
 * Routes a view click to one of eight actions selected by kind, with target cast to the type that
 * kind expects. Kinds 0, 1, 3 and 4 push Boolean.TRUE into a view model's clicks PublishSubject
 * when the fragment's y() returns true. Kind 5 clears an edit text, and the default kind switches
 * a text view between masked and plain display.
 */
package app.ui.actions;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment;
import com.talsarex.seldaro.ui.bm_looks.SelectLookFragment;
import com.talsarex.seldaro.ui.bm_start.StartSeldaRoFragment;
import com.talsarex.seldaro.ui.bm_testme.TestMeFragment;

import io.reactivex.subjects.PublishSubject;

import yr.s_2;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Any value outside 0 to 6 runs the default password branch, so target must then be an s_2.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                StartSeldaRoFragment startSeldaRoFragment = (StartSeldaRoFragment) obj;
                // When y() returns false the click is dropped and nothing is emitted.
                if (startSeldaRoFragment.y()) {
                    ((PublishSubject) startSeldaRoFragment.getViewModel().clicks.subject).onNext(Boolean.TRUE);
                    return;
                } else {
                    return;
                }
            case 1:
                TestMeFragment testMeFragment = (TestMeFragment) obj;
                if (testMeFragment.y()) {
                    ((PublishSubject) testMeFragment.getProductViewModel().clicks.subject).onNext(Boolean.TRUE);
                    return;
                } else {
                    return;
                }
            case 2:
                ((com.google.android.material.datepicker.l_2) obj).n0();
                throw null;
            case 3:
                SelectColorFragment selectColorFragment = (SelectColorFragment) obj;
                if (selectColorFragment.y()) {
                    ((PublishSubject) selectColorFragment.getProductViewModel().clicks.subject).onNext(Boolean.TRUE);
                    return;
                } else {
                    return;
                }
            case 4:
                SelectLookFragment selectLookFragment = (SelectLookFragment) obj;
                if (selectLookFragment.y()) {
                    ((PublishSubject) selectLookFragment.getDiscoverViewModel().clicks.subject).onNext(Boolean.TRUE);
                    return;
                } else {
                    return;
                }
            case 5:
                yr.d_2 clearDelegate = (yr.d_2) obj;
                EditText editText = clearDelegate.i;
                // With no edit text the click does nothing, and p is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.p();
                    return;
                }
                return;
            case 6:
                ((yr.i_2) obj).t();
                return;
            default:
                s_2 passwordDelegate = (s_2) obj;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // Read before the transformation is swapped and written back afterwards; a
                    // value below 0 is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.f;
                    // A current PasswordTransformationMethod is removed so the text shows in plain
                    // form; any other method, or none, is replaced with masking.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordDelegate.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    // p runs after the swap and the cursor restore, and only when f was non-null.
                    passwordDelegate.p();
                    return;
                }
                return;
        }
    }
}
