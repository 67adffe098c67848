package selritia;

public final class SelriTiaViewModelName {
  /**
   * Returns the fully qualified class name of the live blog view model.
   */
  public static String className() {
    // The name is a string literal, so it does not follow a rename or move of the class.
    return "com.pritefen.article.components.selritia.SelriTiaViewModel";
  }
}
