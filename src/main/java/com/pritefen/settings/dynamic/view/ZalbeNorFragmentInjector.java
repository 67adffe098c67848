package com.pritefen.settings.dynamic.view;

/**
 * generatedComponent() is cast to this type, so the component must implement it.
 */
public interface ZalbeNorFragmentInjector {
  void injectZalbeNorFragment(ZalbeNorFragment fragment);
}
