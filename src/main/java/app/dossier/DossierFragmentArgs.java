/*
 * Rebuilds the dossier screen's navigation arguments from a Bundle: fromBundle demands a non-null
 * "dossierId" string and stores it in a private map, from which getDossierId reads it. Equality,
 * hashing and toString all rest on that one value.
 */
package app.dossier;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DossierFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DossierFragmentArgs() {
  }

  public static DossierFragmentArgs fromBundle(Bundle bundle) {
    DossierFragmentArgs __result = new DossierFragmentArgs();
    // Set before reading so bundled values are loaded through this app's class loader.
    bundle.setClassLoader(DossierFragmentArgs.class.getClassLoader());
    // Both a missing key and a null value throw IllegalArgumentException, so every instance holds
    // an id.
    if (bundle.containsKey("dossierId")) {
      String dossierId;
      dossierId = bundle.getString("dossierId");
      if (dossierId == null) {
        throw new IllegalArgumentException("Argument \"dossierId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dossierId", dossierId);
    } else {
      throw new IllegalArgumentException("Required argument \"dossierId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DossierFragmentArgs that = (DossierFragmentArgs) object;
    if (arguments.containsKey("dossierId") != that.arguments.containsKey("dossierId")) {
      return false;
    }
    // Ids match when both are equal strings or both are null.
    if (getDossierId() != null ? !getDossierId().equals(that.getDossierId()) : that.getDossierId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "DossierFragmentArgs{"
        + "dossierId=" + getDossierId()
        + "}";
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int __result = 1;
    // Starts at 1 and multiplies by 31, so a null id gives 31 * 1 + 0 = 31.
    __result = 31 * __result + (getDossierId() != null ? getDossierId().hashCode() : 0);
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getDossierId() {
    return (String) arguments.get("dossierId");
  }
}
