package com.pritefen.supermenu;

/**
 * generatedComponent() is cast to this type, so the component must implement it.
 */
public interface SuperMenuFragmentInjector {
  void injectSuperMenuFragment(SuperMenuFragment fragment);
}
