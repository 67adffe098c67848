package app.region;

public final class RegionViewModelKey implements provider.Provider {
  /**
   * Returns the key for the region view model, derived from its class name.
   */
  public static String key() {
    // Its only input is the literal name, so the key changes only when that literal does.
    return checks.Checks.check(RegionViewModelName.className());
  }
}
