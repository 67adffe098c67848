/*
 * Stores the given RemoteConfigSource in the fragment's remoteConfig field as is, with no null
 * check.
 */
package com.pritefen.readlater;

import app.remoteconfig.RemoteConfigSource;

public final class ReadLaterFragmentInjections {

    public static void injectMyListFragmentFields(MyListFragment someFragment, RemoteConfigSource symptomRemoteConfig) {
        someFragment.remoteConfig = symptomRemoteConfig;
    }
}
