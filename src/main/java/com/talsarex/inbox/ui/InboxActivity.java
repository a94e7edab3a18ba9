/*
 * Inbox screen wired through Hilt-generated plumbing. A lazily created ActivityComponentManager
 * supplies the component, and a context-available listener uses it to inject the activity once.
 * onCreate runs saved-state setup through initialize and then hands the screen to a Compose
 * content lambda. onDestroy clears whatever saved-state holder initialize stored.
 */
package com.talsarex.inbox.ui;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.compose.ComponentActivityKt;

import app.inbox.ui.InboxActivityInjector;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseActivity;

import app.settings.AppPreferences;

import tracking.ListenerMap;

import app.inbox.ui.InboxComposeLambda;

public final class InboxActivity extends BaseActivity implements ListenerMap, GeneratedComponentManager<Object> {
    public static final int INITIAL_STATE = 0;
    public Object presenter;
    public AppPreferences preferences;
    public SavedStateHandleHolder stateHolder;
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set by the listener before it injects, so a repeat call does not inject twice.
     */
    public boolean injected = false;

    public InboxActivity() {
        this.addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((InboxActivityInjector) generatedComponent()).injectInboxActivity(this);
            }
        });
    }

    // Creates the component manager once, with double-checked locking.
    public final ActivityComponentManager componentManager() {
        // The outer check skips locking once the manager exists. The inner check, under the lock,
        // stops two threads that both saw null from creating two managers. The field is volatile
        // so the assigned reference is visible to other threads.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return activityComponentManager;
    }

    public final void initialize(Bundle savedInstanceState) {
        // super.onCreate is called here rather than in onCreate, so onCreate must call initialize
        // first.
        super.onCreate(savedInstanceState);
        // Because && short-circuits, stateHolder is assigned only when the application is a
        // GeneratedComponentManager. Extras are set only when the holder reports itself invalid.
        // Otherwise stateHolder stays null, which onDestroy checks for.
        if (this.getApplication() instanceof GeneratedComponentManager && (stateHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            stateHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the parent's default factory in the Hilt activity factory, which keeps the parent
        // factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final boolean isFullscreen() {
        return false;
    }

    @Override
    public final boolean handlesInsets() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.initialize(savedInstanceState);
        InboxComposeLambda content = new InboxComposeLambda(this, 0);
        // Passes null as the parent composition. The content is the InboxComposeLambda wrapped as
        // a composable lambda.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-709796654, true, content));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.stateHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
