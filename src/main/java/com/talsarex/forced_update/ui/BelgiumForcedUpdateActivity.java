package com.talsarex.forced_update.ui;

import app.dispatch.ContentRenderer;
import app.dispatch.ObjectDelegate;

import android.os.Bundle;

import androidx.lifecycle.k1_2;

import app.coroutine.ActivityInjector;

import app.settings.AppPreferences;

import app.store.navigation.InstallSourceResolver;

import app.ui.BaseActivity;

import app.util.ViewModelFactories;

import com.talsarex.forced_update.domain.ForcedUpdateStatus$UpdateRecommended;

import app.compose.ComposeViewHelper;

import app.components.GeneratedComponentOwner;

import app.managers.ActivityComponentHolder;

import app.runtime.ComposableContent;

/**
 * Shows an update-recommended screen whose title and message are fixed in code.
 */
public final class BelgiumForcedUpdateActivity extends BaseActivity implements GeneratedComponentOwner {
    public ObjectDelegate stateHolder;
    /**
     * volatile, so a thread that skips the lock in getComponentManager still sees a fully
     * constructed holder.
     */
    public volatile ActivityComponentHolder componentManager;
    public AppPreferences preferences;
    public InstallSourceResolver installSourceResolver;
    public final java.lang.Object lock = new java.lang.Object();
    public boolean injected = false;
    
    public BelgiumForcedUpdateActivity() {
        super(1);
        n(new ActivityInjector(this, 12));
    }
    
    @java.lang.Override()
    public final java.lang.Object getComponent() {
        return getComponentManager().getComponent();
    }
    
    public final ActivityComponentHolder getComponentManager() {
        // Double-checked locking so the manager is created only once
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a holder.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return componentManager;
    }
    
    public final void injectOnCreate(Bundle savedInstanceState) {
        // super.onCreate must run before the component manager or state holder is touched.
        super.onCreate(savedInstanceState);
        // stateHolder is assigned only when the application is a GeneratedComponentOwner.
        // Otherwise it stays null, which is why onDestroy checks it.
        if (getApplication() instanceof GeneratedComponentOwner && (stateHolder = getComponentManager().getStateHolder()).isInvalid()) {
            stateHolder.value = e();
        }
    }
    
    @java.lang.Override()
    public final k1_2 d() {
        return ViewModelFactories.activityFactory(this, super.d());
    }
    
    @java.lang.Override()
    public final void onCreate(Bundle savedInstanceState) {
        // This must come first because it calls super.onCreate, which has to finish before
        // setContent.
        injectOnCreate(savedInstanceState);
        // The text is written inline rather than read from resources, so it stays in French
        // whatever the device locale.
        ForcedUpdateStatus$UpdateRecommended recommended = new ForcedUpdateStatus$UpdateRecommended("Cher client belge",
                "Pour am\u00e9liorer nos services, nous avons d\u00e9velopp\u00e9 une nouvelle application pour vous. Veuillez installer notre nouvelle application \"Veloura\" depuis le Google Play Store via le lien ci-dessous. Vous pouvez vous connecter avec votre compte actuel, puis d\u00e9sinstaller l'application Lumessa.\n\nVeuillez noter que pour une livraison en Belgique, vous devez utiliser la nouvelle application \"Veloura\". Si vous \u00eates en France, vous pouvez ignorer cette information.\n\nVos experts beaut\u00e9 !");
        ContentRenderer content = new ContentRenderer(recommended, 28, this);
        ComposeViewHelper.setContent(this, new ComposableContent(content, -1938720263, true));
    }
    
    @java.lang.Override()
    public final void onDestroy() {
        super.onDestroy();
        // Copying to a local makes the null check and the write act on the same reference.
        ObjectDelegate holder = stateHolder;
        if (holder != null) {
            // Clears the held value so it does not outlive this activity.
            holder.value = null;
        }
    }
    
    public static final int NO_FLAGS = 0;
}
