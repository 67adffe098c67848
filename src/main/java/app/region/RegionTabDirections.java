/*
 * Builds navigation actions from the region tab: each static method wraps one action id in an
 * ActionOnlyNavDirections, which carries no arguments.
 */
package app.region;

import com.mecom.bd.nl.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class RegionTabDirections {
  public static NavDirections toRegionPicker() {
    return new ActionOnlyNavDirections(R.id.action_region_tab_to_region_picker);
  }

  public static NavDirections toOnBoardingRegion() {
    return new ActionOnlyNavDirections(R.id.action_region_tab_to_on_boarding_region);
  }
}
