/*
 * Reads and writes three values in the private preferences file step: the step type, a
 * type-changed mark and a paused flag. resetStep clears the last two and keeps the type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The step counter's state: the step type, whether it changed, and whether counting is paused.
 */
public class StepUtils {

    private static final String PREFS = "step";
    private static final String KEY_TYPE = "stepType";
    private static final String KEY_TYPE_CHANGED = "typeChanged";
    private static final String KEY_PAUSED = "paused";

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getStepType(Activity activity) {
        // Returns 0 until saveStepType has stored a type.
        return prefs(activity).getInt(KEY_TYPE, 0);
    }

    public static void saveStepType(Activity activity, int type) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs(activity).edit().putInt(KEY_TYPE, type).apply();
    }

    public static void markTypeChanged(Activity activity, boolean changed) {
        prefs(activity).edit().putBoolean(KEY_TYPE_CHANGED, changed).apply();
    }

    public static void setPaused(Activity activity, boolean paused) {
        prefs(activity).edit().putBoolean(KEY_PAUSED, paused).apply();
    }

    /** clears the type-changed mark and the paused flag */
    public static void resetStep(Activity activity) {
        // Both keys are removed rather than set to false, and the stored type is kept.
        prefs(activity).edit().remove(KEY_TYPE_CHANGED).remove(KEY_PAUSED).apply();
    }
}
