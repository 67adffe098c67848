package app.region;

import com.mecom.bd.nl.R;

import navigation.NavigationDirections;

public class RegionTabDirections {
  /**
   * Each call returns a new action for a fixed navigation id, with no arguments.
   */
  public static NavigationDirections toRegionPicker() {
    return new navigation.ActionDirections(R.id.action_region_tab_to_region_picker);
  }

  public static NavigationDirections toOnBoardingRegion() {
    return new navigation.ActionDirections(R.id.action_region_tab_to_on_boarding_region);
  }
}
