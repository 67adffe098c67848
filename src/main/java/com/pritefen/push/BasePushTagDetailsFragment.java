/*
 * Provides the injection setup for PushTagDetailsFragment. A FragmentComponentManager is created
 * lazily under a lock. Attaching builds a component-backed context wrapper once and injects the
 * fragment through PushTagDetailsFragmentInjector. getContext, onGetLayoutInflater and the default
 * ViewModel factory then expose component-aware objects, so views and view models inside the
 * fragment draw on its component.
 */
package com.pritefen.push;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BasePushTagDetailsFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Set once from the first host context. onAttach(Activity) rejects later attaches to a different
   * activity.
   */
  private ContextWrapper componentContext;

  /**
   * Captured from the host context when the wrapper is built; it is false before that.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so threads that skip the lock in getComponentManager still see a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads so injection happens only once.
   */
  private boolean injected = false;

  BasePushTagDetailsFragment() {
  }

  /**
   * Does nothing after the first success, so the wrapper never follows a new host.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  // Injects the fragment's members only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PushTagDetailsFragmentInjector) generatedComponent()).injectFragment(((PushTagDetailsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // With no host, this returns null while the fix is active. Otherwise it falls through to the
    // cached or new wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection, and both steps are idempotent across the two onAttach
    // overloads.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive this fragment's component context through the cloned inflater.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  BasePushTagDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Example: first attached to activity A, the wrapper holds A. Reattaching to activity B makes
    // findActivity return A, which is not B, so checkState fails.
    Preconditions.checkState(wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses the framework default factory as the base for DefaultViewModelFactories.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
