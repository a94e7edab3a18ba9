/*
 * Shows customers in Belgium a fixed French notice that recommends installing another app, which
 * is needed for Belgian delivery, inside a Hilt-injected activity. The constructor registers a
 * listener that injects the activity through the generated component, whose manager is created
 * once under a lock. onCreate runs injectOnCreate first, which calls the superclass onCreate and
 * prepares the saved-state holder, then sets Compose content from an UpdateRecommended status.
 * onDestroy clears that holder.
 */
package com.talsarex.forced_update.ui;

import app.dispatch.ContentRenderer;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelProvider;

import app.compose.lambda.BelgiumForcedUpdateActivityInjector;

import app.settings.AppPreferences;

import app.store.navigation.InstallSourceResolver;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.talsarex.forced_update.domain.ForcedUpdateStatus.UpdateRecommended;


import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


public final class BelgiumForcedUpdateActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder stateHolder;
    /**
     * The field is volatile, so a thread that sees a non-null manager outside the lock also sees
     * it fully constructed.
     */
    public volatile ActivityComponentManager componentManager;
    public AppPreferences preferences;
    public InstallSourceResolver installSourceResolver;
    /**
     * Only the slow path of getComponentManager takes this lock, to create the manager.
     */
    public final java.lang.Object lock = new java.lang.Object();
    public boolean injected = false;
    
    public BelgiumForcedUpdateActivity() {
        super(1);
        // The listener casts the generated component to BelgiumForcedUpdateActivityInjector and
        // injects this activity. Injected fields are therefore filled when the context becomes
        // available, not during construction.
        addOnContextAvailableListener(context -> ((BelgiumForcedUpdateActivityInjector) generatedComponent()).injectBelgiumForcedUpdateActivity(this));
    }
    
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking so the manager is created only once
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
    
    public final void injectOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // stateHolder is assigned only when the application is a GeneratedComponentManager.
        // Otherwise it stays null, which is why onDestroy checks it.
        if (getApplication() instanceof GeneratedComponentManager && (stateHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Extras are set only when the holder reports itself invalid, and a valid holder keeps
            // the extras it already has.
            stateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
    
    @java.lang.Override()
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory, which creates Hilt ViewModels
        // and passes other ViewModels to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @java.lang.Override()
    public final void onCreate(Bundle savedInstanceState) {
        // This call must come first, because it runs the superclass onCreate and sets up the
        // holder before any content is built.
        injectOnCreate(savedInstanceState);
        UpdateRecommended recommended = new UpdateRecommended("Cher client belge",
                "Pour am\u00e9liorer nos services, nous avons d\u00e9velopp\u00e9 une nouvelle application pour vous. Veuillez installer notre nouvelle application \"Veloura\" depuis le Google Play Store via le lien ci-dessous. Vous pouvez vous connecter avec votre compte actuel, puis d\u00e9sinstaller l'application Lumessa.\n\nVeuillez noter que pour une livraison en Belgique, vous devez utiliser la nouvelle application \"Veloura\". Si vous \u00eates en France, vous pouvez ignorer cette information.\n\nVos experts beaut\u00e9 !");
        // The title and message are fixed strings built here, so the notice does not depend on any
        // fetched status, and its type is UpdateRecommended, not UpdateRequired.
        ContentRenderer content = new ContentRenderer(recommended, 28, this);
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1938720263, true, content));
    }
    
    @java.lang.Override()
    public final void onDestroy() {
        super.onDestroy();
        // The holder is read once into a local, so the null check and clear() act on the same
        // reference.
        SavedStateHandleHolder holder = stateHolder;
        if (holder != null) {
            holder.clear();
        }
    }
    
    public static final int NO_FLAGS = 0;
}
