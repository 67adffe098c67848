/*
 * Contract the component must implement so HiltReadLaterFragment.inject() can inject a
 * MyListFragment.
 */
package com.pritefen.readlater;

public interface ReadLaterFragmentInjector {

    void injectMyListFragment(MyListFragment fragment);
}
