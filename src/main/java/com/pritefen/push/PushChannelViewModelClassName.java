/*
 * Supplies the fully qualified view model class name that PushChannelViewModelKeyProvider returns
 * as its key.
 */
package com.pritefen.push;

public final class PushChannelViewModelClassName {
  public static String getClassName() {
    return "com.pritefen.push.PushChannelViewModel";
  }
}
