package selritia;

public final class SelriTiaViewModelKey implements provider.Provider {
  /**
   * Returns the key for the live blog view model, derived from its class name.
   */
  public static String key() {
    // Its only input is the literal name, so the key changes only when that literal does.
    return checks.Checks.check(SelriTiaViewModelName.className());
  }
}
