package com.pritefen.article;

/**
 * generatedComponent() is cast to this type, so the component must implement it.
 */
public interface ArticleDetailNativeFragmentInjector {
  void injectArticleDetailNativeFragment(ArticleDetailNativeFragment fragment);
}
