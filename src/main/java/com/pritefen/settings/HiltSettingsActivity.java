/*
 * Base activity that wires a SettingsActivity subclass into Hilt: the constructor registers a
 * context-available listener, and when it fires inject() fills fields through the component of a
 * lazily built ActivityComponentManager. The view-model factory is wrapped so Hilt can supply view
 * models, falling back to the default factory.
 */
package com.pritefen.settings;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltSettingsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager fully built by
     * another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    HiltSettingsActivity() {
        // Registered in the constructor so the listener is in place before the activity's onCreate
        // dispatches context availability.
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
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
        if (!this.injected) {
            // Set first so a repeated callback does nothing; the cast below needs this instance to
            // be a SettingsActivity.
            this.injected = true;
            ((SettingsActivityInjector) generatedComponent()).injectSettingsActivity((SettingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                HiltSettingsActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Called at most once, under the lock in getComponentManager; subclasses may override it.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
