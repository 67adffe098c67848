package com.pritefen;

/**
 * generatedComponent() is cast to this type, so the component must implement it.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
