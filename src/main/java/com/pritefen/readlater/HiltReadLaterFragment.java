/*
 * Base fragment that wires a MyListFragment subclass into Hilt. On attach it wraps the host
 * context once and injects the subclass's fields through the component of a lazily built
 * FragmentComponentManager. getContext, onGetLayoutInflater and the view-model factory all hand
 * out wrapped versions, so lookups that start from this fragment reach its component.
 * componentContext and the injected flag are set once and never reset, so one instance serves one
 * activity.
 */
package com.pritefen.readlater;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltReadLaterFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager fully built by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean hasComponentContext;
    /**
     * Both onAttach overloads call inject(), so this flag keeps injection to one pass per
     * instance.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Built only on the first call; later attaches keep this wrapper, which onAttach(Activity)
        // checks against the new activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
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
            // Set before injecting so a repeated call does nothing; the casts below hold only when
            // this instance is a MyListFragment and the component implements
            // ReadLaterFragmentInjector.
            this.injected = true;
            ((ReadLaterFragmentInjector) generatedComponent()).injectMyListFragment((MyListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach this returns null; after detach it still returns the wrapper only when the
        // fix flag was disabled at the time the wrapper was built.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a context tied to this fragment instead of the
        // plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    HiltReadLaterFragment() {
    }

    HiltReadLaterFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // An earlier wrapper must belong to this same activity, else checkState fails with the
        // message below, since the wrapper is never rebuilt.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
