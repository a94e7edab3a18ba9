/*
 * Hilt base for SeldaRoActivity. It lazily builds a single ActivityComponentManager, injects the
 * activity once when its context first becomes available, routes default ViewModel creation
 * through Hilt's activity factory, and ties a SavedStateHandleHolder to onCreate and onDestroy.
 * Because of the cast in the listener, only a SeldaRoActivity can extend it.
 */
package app.welrotia;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BindingActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import com.talsarex.seldaro.ui.SeldaRoActivity;

public abstract class SeldaRoActivityBase extends BindingActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder hostDelegate;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SeldaRoActivityBase() {
        // The context-available callback fires during onCreate, so injection finishes before
        // subclass code that runs after super.onCreate. The injected flag stops a second callback
        // from injecting again.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((SeldaRoActivityInjector) generatedComponent()).injectSeldaRoActivity((SeldaRoActivity) this);
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        Object obj;
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the recheck inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // hostDelegate is fetched only when the application is a Hilt component manager; otherwise
        // it stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.hostDelegate = getComponentManager().getSavedStateHandleHolder();
            if (this.hostDelegate.isInvalid()) {
                this.hostDelegate.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.hostDelegate != null) {
            this.hostDelegate.clear();
        }
    }
}
