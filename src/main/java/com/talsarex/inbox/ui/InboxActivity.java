package com.talsarex.inbox.ui;

import app.dispatch.d2_2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.k1_2;

import d.f_2;

import app.coroutine.ActivityInjector;

import j2.g_2;

import app.util.e_2;

import provider.BaseActivity;

import app.settings.AppPreferences;

import tracking.ListenerMap;
import analytics.tracking.ScanViewModel;

import app.inbox.ui.InboxComposeLambda;

public final class InboxActivity extends BaseActivity implements ListenerMap, gx.b_2 {
    public static final int INITIAL_STATE = 0;
    public ScanViewModel presenter;
    public AppPreferences preferences;
    public d2_2 stateHolder;
    public volatile ex.b_2 activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public InboxActivity() {
        this.n(new ActivityInjector(this, 6));
    }

    // Creates the component manager once, with double-checked locking.
    public final ex.b_2 componentManager() {
        // The volatile field lets this unlocked read skip the lock once the manager exists. The
        // second check under the lock stops two threads from creating two managers.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ex.b_2((Activity) this);
                }
            }
        }
        return activityComponentManager;
    }

    public final void initialize(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof gx.b_2 && (stateHolder = componentManager().c()).o()) {
            stateHolder.a = this.e();
        }
    }

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public final k1_2 d() {
        return e_2.O(this, super.d());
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
        // Must run first: initialize calls super.onCreate and sets up stateHolder before the
        // content is built.
        this.initialize(savedInstanceState);
        InboxComposeLambda content = new InboxComposeLambda(this, 0);
        f_2.a(this, new g_2(content, -709796654, true));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is read once into a local, so the null check and the write use the same
        // object.
        d2_2 holder = this.stateHolder;
        if (holder != null) {
            // Clears the value set in initialize, so the holder no longer refers to what this.e()
            // returned once the activity is destroyed.
            holder.a = null;
        }
    }
}
