package com.pritefen;

import androidx.fragment.app.Fragment;

/**
 * Builder of the per-fragment component; fragment(...) must be called before build().
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  @Override
  FragmentComponentBuilder fragment(Fragment fragment);

  @Override
  BaseKubusScreen build();
}
