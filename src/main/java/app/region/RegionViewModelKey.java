package app.region;

public final class RegionViewModelKey implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return key();
  }

  /**
   * Returns the key for the region view model, derived from its class name.
   */
  public static String key() {
    // Its only input is the literal name, so the key changes only when that literal does.
    return dagger.internal.Preconditions.checkNotNullFromProvides(RegionViewModelName.className());
  }
}
