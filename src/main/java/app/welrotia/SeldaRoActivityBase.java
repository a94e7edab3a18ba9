package app.welrotia;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.component.GeneratedComponentOwner;
import app.component.managers.ActivityComponentManager;
import app.coroutine.ActivityInjector;
import app.dispatch.ObjectDelegate;
import app.provider.ActivityBase;
import app.util.BindingAdapters;

import com.talsarex.seldaro.ui.SeldaRoActivity;

/**
 * Creates the component manager lazily and links the host delegate to this activity's lifetime.
 */
public abstract class SeldaRoActivityBase extends ActivityBase implements GeneratedComponentOwner {
    public volatile ActivityComponentManager componentManager;
    public ObjectDelegate hostDelegate;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public SeldaRoActivityBase() {
        // Registered in the constructor so that injection runs as soon as a context is available.
        addOnContextAvailableListener(new ActivityInjector((SeldaRoActivity) this, 11));
    }

    public final ActivityComponentManager getComponentManager() {
        Object obj;
        // Double-checked locking. The volatile field lets other threads see a fully built manager
        // without taking the lock.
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
        return BindingAdapters.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // hostDelegate stays null when the application is not a component owner, which is why
        // onDestroy checks for null.
        if (getApplication() instanceof GeneratedComponentOwner) {
            this.hostDelegate = getComponentManager().getHostDelegate();
            // Existing creation extras are kept. The default extras are filled in only when the
            // delegate is empty.
            if (this.hostDelegate.isNull()) {
                this.hostDelegate.target = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.hostDelegate != null) {
            // Drops the reference so the delegate does not hold the extras after destroy.
            this.hostDelegate.target = null;
        }
    }
}
