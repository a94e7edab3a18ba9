/*
 * Records the selected page index in a static field of TransactionActivity and ignores scroll
 * callbacks.
 */
package app.inspector;

import app.dispatch3.PageCallback;

import com.chuckerteam.chucker.internal.ui.transaction.TransactionActivity;

public final class TabPageListener implements PageCallback {
    @Override // app.dispatch3.PageCallback
    public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
    }

    @Override // app.dispatch3.PageCallback
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // app.dispatch3.PageCallback
    public final void onPageSelected(int position) {
        // The field is static, so the index outlives this listener, and row click handlers read
        // it.
        TransactionActivity.C0 = position;
    }
}
