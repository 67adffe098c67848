package com.pritefen.push;

import factory.ProvisionFactory;

import provision.ProvisionChecks;

public final class PushChannelViewModelKeyProvider implements ProvisionFactory {
  /**
   * The key is the class-name string from PushChannelViewModelClassName, passed through
   * checkProvided.
   */
  public static String getViewModelKey() {
    return ProvisionChecks.checkProvided(PushChannelViewModelClassName.getClassName());
  }
}
