package com.pritefen.settings;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import injection.Casts;
import injection.ComponentHolder;
import viewmodel.ViewModelFactories;

/**
 * Base for SettingsActivity. Injection is driven by a context-available listener, not by onCreate.
 */
public abstract class HiltSettingsActivity extends AppCompatActivity implements ComponentHolder {
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    HiltSettingsActivity() {
        // Registering in the constructor means the listener is in place before the context first
        // becomes available.
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile read skips the lock once the manager is set, and
        // the lock makes createComponentManager run at most once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        // If the listener fires more than once, the fields are still injected only once.
        if (!this.injected) {
            this.injected = true;
            ((SettingsActivityInjector) generatedComponent()).injectSettingsActivity((SettingsActivity) Casts.cast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override // contextaware.ContextAvailableListener
            public void onContextAvailable(Context context) {
                HiltSettingsActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // injection.ComponentHolder
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
