package app.region;

public final class RegionViewModelName {
  /**
   * Returns the fully qualified class name of the region view model.
   */
  public static String className() {
    // The name is a string literal, so it does not follow a rename or move of the class.
    return "com.pritefen.region.RegionViewModel";
  }
}
