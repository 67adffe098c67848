/*
 * Builds the navigation direction to the dark-mode login dialog. Its four int arguments are kept
 * in a name-keyed map, copied into a fresh Bundle by getArguments, and used with the constant
 * action id for equals, hashCode and toString, so two directions with the same values compare
 * equal.
 */
package com.pritefen.settings;

import android.os.Bundle;

import com.mecom.bd.nl.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public class SettingsDirections {

    public static ActionToDarkModeLoginDialog actionToDarkModeLoginDialog(int description,
            int icon, int title, int darkModePreferenceValue) {
        // Values are stored unchanged; no range check applies to any of the four ints.
        return new ActionToDarkModeLoginDialog(description, icon, title, darkModePreferenceValue);
    }

    public static class ActionToDarkModeLoginDialog implements NavDirections {
        /**
         * The only constructor puts all four keys, so every containsKey check below is true and no
         * getter unboxes a missing value.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionToDarkModeLoginDialog(int description, int icon, int title,
                int darkModePreferenceValue) {
            arguments.put("description", description);
            arguments.put("icon", icon);
            arguments.put("title", title);
            // The map and Bundle key is dark_mode_preference_value while the getter is
            // getDarkModePreferenceValue, so a Bundle reader needs the underscored key.
            arguments.put("dark_mode_preference_value", darkModePreferenceValue);
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle on each call; actionToDarkModeLoginDialog(1, 2, 3, 4) gives
            // description=1, icon=2, title=3, dark_mode_preference_value=4.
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
            if (arguments.containsKey("dark_mode_preference_value")) {
                int darkModePreferenceValue = (Integer) arguments.get("dark_mode_preference_value");
                __outBundle.putInt("dark_mode_preference_value", darkModePreferenceValue);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Fixed id from the app's R class, the same for every instance.
            return R.id.action_to_dark_mode_login_dialog;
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

        @SuppressWarnings("unchecked")
        public int getDarkModePreferenceValue() {
            return (int) arguments.get("dark_mode_preference_value");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToDarkModeLoginDialog that = (ActionToDarkModeLoginDialog) object;
            // Both sides always hold all keys, so equality comes down to the four int values.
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
            if (arguments.containsKey("dark_mode_preference_value")
                    != that.arguments.containsKey("dark_mode_preference_value")) {
                return false;
            }
            if (getDarkModePreferenceValue() != that.getDarkModePreferenceValue()) {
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
            // 31-multiplier hash over the fields equals compares; for (1, 2, 3, 4) the running
            // value goes 32, 994, 30817, 955331, then 955331 * 31 plus the action id, wrapping
            // silently on overflow.
            result = 31 * result + getDescription();
            result = 31 * result + getIcon();
            result = 31 * result + getTitle();
            result = 31 * result + getDarkModePreferenceValue();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Reads every argument through its getter, so the text shows the same values
            // getArguments would put in the Bundle.
            return "ActionToDarkModeLoginDialog(actionId=" + getActionId() + "){"
                    + "description=" + getDescription()
                    + ", icon=" + getIcon()
                    + ", title=" + getTitle()
                    + ", darkModePreferenceValue=" + getDarkModePreferenceValue()
                    + "}";
        }
    }
}
