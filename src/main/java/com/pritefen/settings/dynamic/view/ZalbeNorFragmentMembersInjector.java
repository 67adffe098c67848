package com.pritefen.settings.dynamic.view;

import authentication.AccountManager2;

public final class ZalbeNorFragmentMembersInjector {
  public static void injectAccountManager(ZalbeNorFragment fragment, AccountManager2 accountManager) {
    fragment.setLogoutUseCase(accountManager);
  }
}
