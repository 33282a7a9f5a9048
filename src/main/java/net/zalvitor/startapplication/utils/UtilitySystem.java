package net.zalvitor.startapplication.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class UtilitySystem {

    /**
     * Set locale.
     * @param resources Resources
     * @param language String
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(final Resources resources, final String language) {
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final Configuration configuration = resources.getConfiguration();

        // Configuration.setLocale exists only from API 17; older versions need the public field
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(language));
        } else {
            configuration.locale = new Locale(language);
        }

        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Convert integer to string.
     * @param integer input value.
     * @return string with zero
     */
    public static String convertInt(final Integer integer) {
        // Pads to at least three digits, so 7 gives "007", 42 gives "042" and 123 or more is
        // unchanged. A null argument throws on unboxing.
        return (integer < 10 ? "00" : (integer < 100 ? "0" : "")) + integer;
    }

    /**
     * Get string resource by identifier.
     * @param resources Resources.
     * @param context Context.
     * @param identifier String
     * @return String
     */
    public static String getResString(final Resources resources, final Context context, final String identifier) {
        // An unknown name makes getIdentifier return 0, and getString then throws
        // Resources.NotFoundException.
        return resources.getString(resources.getIdentifier
                (identifier, "string", context.getPackageName()));
    }

    /**
     * Whether a stored exercise entry is marked done.
     * @param entry String: stored value of an exercise key
     * @return boolean
     */
    public static boolean isExerciseDone(final String entry) {
        // A done entry reads "counter#dd.MM.yyyy#level#title#code": its first '#' lies before
        // index 10 and another '#' at or past index 20. A not-done "title#code" fails the second
        // test even when its title is short.
        return entry.indexOf("#") < 10 && entry.indexOf("#", 20) > -1;
    }

    /**
     * Get exercise name by id.
     * @param idExercise integer: exercise's id
     * @return String exercise's name
     */
    public static String getExercise(final int idExercise) {
        // Any id other than 3, 4 or 5 returns an empty string.
        String name = "";

        if (idExercise == 3) {
            name = "sn";
        } else if (idExercise == 4) {
            name = "mn";
        } else if (idExercise == 5) {
            name = "ln";
        }

        return name;
    }
}
