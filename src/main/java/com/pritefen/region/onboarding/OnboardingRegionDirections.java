/*
 * Builds navigation directions out of the onboarding region screen. Two actions carry only a
 * destination id; the login-dialog action also carries three ints, kept in a name-keyed map,
 * copied into a fresh Bundle by getArguments, and used with the action id for equals, hashCode and
 * toString.
 */
package com.pritefen.region.onboarding;

import android.os.Bundle;

import com.mecom.bd.nl.R;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class OnboardingRegionDirections {

    /**
     * This action takes no arguments, so ActionOnlyNavDirections carries only the id.
     */
    public static NavDirections actionOnBoardingRegionToRegionTab() {
        return new ActionOnlyNavDirections(R.id.action_on_boarding_region_to_region_tab);
    }

    /**
     * Like the region-tab action, this navigates by id alone, so its argument Bundle is empty.
     */
    public static NavDirections actionOnBoardingRegionToSelectRegions() {
        return new ActionOnlyNavDirections(R.id.action_on_boarding_region_to_select_regions);
    }

    public static ActionOnBoardingRegionToRegionLoginDialog regionToRegionLoginDialog(
            int description, int icon, int title) {
        // Values are stored unchanged; zero or negative ints pass through without any check.
        return new ActionOnBoardingRegionToRegionLoginDialog(description, icon, title);
    }

    public static class ActionOnBoardingRegionToRegionLoginDialog implements NavDirections {
        /**
         * The only constructor puts all three keys, so every containsKey check below is true and
         * the getters never unbox a missing value.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionOnBoardingRegionToRegionLoginDialog(int description, int icon, int title) {
            // These names are also the Bundle keys in getArguments, so a rename must change both
            // places.
            arguments.put("description", description);
            arguments.put("icon", icon);
            arguments.put("title", title);
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle on each call; for example regionToRegionLoginDialog(5, 7, 9) gives
            // description=5, icon=7, title=9.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("description")) {
                int description = (Integer) arguments.get("description");
                __outBundle.putInt("description", description);
            }
            if (arguments.containsKey("icon")) {
                int icon = (Integer) arguments.get("icon");
                __outBundle.putInt("icon", icon);
            }
            if (arguments.containsKey("title")) {
                int title = (Integer) arguments.get("title");
                __outBundle.putInt("title", title);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_on_boarding_region_to_region_login_dialog;
        }

        @SuppressWarnings("unchecked")
        public int getDescription() {
            return (int) arguments.get("description");
        }

        @SuppressWarnings("unchecked")
        public int getIcon() {
            return (int) arguments.get("icon");
        }

        @SuppressWarnings("unchecked")
        public int getTitle() {
            return (int) arguments.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOnBoardingRegionToRegionLoginDialog that = (ActionOnBoardingRegionToRegionLoginDialog) object;
            // Both sides always hold all keys, so equality comes down to the three int values.
            if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
                return false;
            }
            if (getDescription() != that.getDescription()) {
                return false;
            }
            if (arguments.containsKey("icon") != that.arguments.containsKey("icon")) {
                return false;
            }
            if (getIcon() != that.getIcon()) {
                return false;
            }
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != that.getTitle()) {
                return false;
            }
            // The action id is a constant of this class, so after the class check this always
            // matches.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // 31-multiplier hash over the same fields equals compares; for (1, 2, 3) the running
            // value goes 32, 994, 30817, then 30817 * 31 plus the action id, wrapping silently on
            // overflow.
            result = 31 * result + getDescription();
            result = 31 * result + getIcon();
            result = 31 * result + getTitle();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Reads every argument through its getter, so the text shows the same values
            // getArguments would put in the Bundle.
            return "ActionOnBoardingRegionToRegionLoginDialog(actionId=" + getActionId() + "){"
                    + "description=" + getDescription()
                    + ", icon=" + getIcon()
                    + ", title=" + getTitle()
                    + "}";
        }
    }
}
