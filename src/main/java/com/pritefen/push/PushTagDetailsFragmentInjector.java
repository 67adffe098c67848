/*
 * Declares the single call that injects a PushTagDetailsFragment.
 */
package com.pritefen.push;

public interface PushTagDetailsFragmentInjector {
  void injectFragment(PushTagDetailsFragment pushTagDetailsFragment);
}
