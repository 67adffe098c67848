package com.pritefen.mijnomgeving;

import authentication.AccountManager2;

public final class MijnOmgevingFragmentMembersInjector {
  public static void injectAccountManager(MijnOmgevingFragment fragment, AccountManager2 accountManager) {
    fragment.setLogoutUseCase(accountManager);
  }
}
