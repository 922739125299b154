/*
 * Tests of the calorie arithmetic of the hour and custom-plan screens: both roundTo helpers, and
 * the estimate shown and stored after a workout for a weight of 70 in kilograms and in pounds.
 * Each estimate test writes the weight to preferences, starts the screen and reads its
 * congratulation text, whose pattern is MESSAGE. Both screens also store a CalorieRecord with the
 * rounded value.
 */
package pelviro.officeworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import pelviro.officeworkout.activities.ActivityCalories;
import pelviro.officeworkout.activitiescustom.ActivityCustom_Calories;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.CustomPlan;

public class RulesTest extends AppTestBase {

    /**
     * The %s receives the estimate rounded to one place.
     */
    private static final String MESSAGE = "Well done! You burned about %s calories.";

    @Test
    public void roundToRoundsHalfUpOnTheExactValue() {
        // 2.25 is exact in binary, so it rounds half up to 2.3.
        assertEquals(2.3, ActivityCalories.roundTo(2.25, 1), 0);
        assertEquals(55.4, ActivityCalories.roundTo(55.44, 1), 0);
        // 0.15 is stored just below 0.15.
        assertEquals(0.1, ActivityCalories.roundTo(0.15, 1), 0);
        assertEquals(2.3, ActivityCustom_Calories.roundTo(2.25, 1), 0);
        assertEquals(0.1, ActivityCustom_Calories.roundTo(0.15, 1), 0);
        // With 0 places the result is a whole number, 2.5 going up to 3.0.
        assertEquals(3.0, ActivityCustom_Calories.roundTo(2.5, 0), 0);
    }

    @Test
    public void roundToRefusesNegativePlaces() {
        assertThrows(IllegalArgumentException.class, () -> ActivityCalories.roundTo(1.0, -1));
        assertThrows(IllegalArgumentException.class, () -> ActivityCustom_Calories.roundTo(1.0, -1));
    }

    @Test
    public void hourEstimateUsesTheStoredWeightInKilogramsOrPounds() {
        seed();
        // Hour 1: 5 exercises of 10 reps, 50 reps in all.
        prefs().edit().putBoolean("FIRSTTIMEUSER", false).putString("WEIGHT", "70").commit();
        // 50 reps count as 50/60 of a minute: 50/60 * 70 * 2.2 * 0.18 = 23.1 while ISMETRIC is
        // unset, which is the kilogram case.
        assertEquals(String.format(MESSAGE, "23.1"), text(start(ActivityCalories.class), R.id.calorie_text_congrats));
        prefs().edit().putBoolean("ISMETRIC", false).commit();
        // As pounds the 2.2 factor drops: 50/60 * 70 * 0.18 = 10.5.
        assertEquals(String.format(MESSAGE, "10.5"), text(start(ActivityCalories.class), R.id.calorie_text_congrats));
        // Each start stores a record, and the store keeps insertion order, so index 1 is this
        // second run.
        assertEquals(10.5, all(CalorieRecord.class).get(1).getCalories(), 0);
    }

    @Test
    public void customEstimateUsesTheStoredWeightInKilogramsOrPounds() {
        realm.executeTransaction(r -> {
            // 25 + 35 = 60 reps across the plan.
            for (int reps : new int[] {25, 35}) {
                r.createObject(CustomPlan.class).setReps(reps);
            }
        });
        prefs().edit().putBoolean("FIRSTTIMEUSER", false).putString("WEIGHT", "70").commit();
        // 60 reps: 1 minute * 70 kg * 2.2 * 0.18 = 27.72
        assertEquals(String.format(MESSAGE, "27.7"), text(start(ActivityCustom_Calories.class), R.id.calorie_text_congrats));
        assertEquals(27.7, all(CalorieRecord.class).get(0).getCalories(), 0);
        prefs().edit().putBoolean("ISMETRIC", false).commit();
        // Pounds drop the 2.2 factor: 70 * 0.18 = 12.6.
        assertEquals(String.format(MESSAGE, "12.6"), text(start(ActivityCustom_Calories.class), R.id.calorie_text_congrats));
    }
}
