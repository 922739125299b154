/*
 * Runs the custom plan path end to end on Robolectric. It covers picking exercises and reps in the
 * creator and the error when none is picked. It also covers list and day screens running a stored
 * plan to the end, the calorie estimate saved once across a rotation, and one-time day setup.
 */
package pelviro.officeworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pelviro.officeworkout.activitiescustom.ActivityCustom_Calories;
import pelviro.officeworkout.activitiescustom.ActivityCustom_Creator;
import pelviro.officeworkout.activitiescustom.ActivityCustom_Day;
import pelviro.officeworkout.activitiescustom.ActivityCustom_List;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.CustomPlan;

import java.util.List;

public class CustomPlanTest extends AppTestBase {

    @Test
    public void creatorSavesTheCheckedExercisesInOrder() {
        ActivityCustom_Creator creator = start(ActivityCustom_Creator.class);
        // 19 rows, one per name in ExerciseAdapter's list.
        assertEquals(19, ((RecyclerView) creator.findViewById(R.id.conversation)).getAdapter().getItemCount());
        View third = row(creator, R.id.conversation, 2);
        // Row 2 has the resource name "c". Its reps become 12 before it is checked, so the reps
        // broadcast carries checked false, and the saved plan must still keep the 12.
        assertEquals("Arm circles", text(third, R.id.exercise_title));
        ((EditText) third.findViewById(R.id.exercise_reps)).setText("12");
        ((CheckBox) third.findViewById(R.id.exercise_check)).setChecked(true);
        ((CheckBox) row(creator, R.id.conversation, 0).findViewById(R.id.exercise_check)).setChecked(true);
        ((RecyclerView) creator.findViewById(R.id.conversation)).scrollToPosition(18);
        // Row 18 is off screen until this scroll; idling lets the RecyclerView lay it out so row()
        // finds its holder.
        idle();
        View last = row(creator, R.id.conversation, 18);
        assertEquals("Standing hamstring stretch", text(last, R.id.exercise_title));
        ((CheckBox) last.findViewById(R.id.exercise_check)).setChecked(true);
        idle();

        // Row 0 was checked after row 2 and its reps were never typed. The plans still come back
        // in row order, a then c then s, and a keeps the starting 5.
        click(creator, R.id.fab);
        List<CustomPlan> plans = all(CustomPlan.class);
        assertEquals(3, plans.size());
        assertEquals("a", plans.get(0).getName());
        assertEquals(5, plans.get(0).getReps());
        assertEquals("c", plans.get(1).getName());
        assertEquals(12, plans.get(1).getReps());
        assertEquals("s", plans.get(2).getName());
        assertEquals(ActivityCustom_List.class.getName(), started(creator));
    }

    @Test
    public void creatorWithNothingCheckedShowsTheErrorAndStays() {
        ActivityCustom_Creator creator = start(ActivityCustom_Creator.class);
        // With no box checked the snackbar shows the error and no screen is started.
        click(creator, R.id.fab);
        assertEquals("Pick at least one exercise", text(creator, com.google.android.material.R.id.snackbar_text));
        assertNull(started(creator));
    }

    @Test
    public void listStartsTheDayWhichRunsToTheCaloriesScreen() {
        // Two plans are written straight to the store, skipping the creator: "b" with 10 reps and
        // "d" with 20.
        realm.executeTransaction(r -> {
            for (String name : new String[] {"b", "d"}) {
                CustomPlan plan = r.createObject(CustomPlan.class);
                plan.setName(name);
                plan.setReps(name.equals("b") ? 10 : 20);
            }
        });
        ActivityCustom_List list = start(ActivityCustom_List.class);
        // Row 1 is the second plan, its reps shown with an X prefix.
        assertEquals("X20", text(row(list, R.id.conversation, 1), R.id.view_day_text2));
        click(list, R.id.day_workout_start);
        assertEquals(ActivityCustom_Day.class.getName(), started(list));

        ActivityCustom_Day day = start(ActivityCustom_Day.class);
        assertEquals("Shoulder shrugs", text(day, R.id.day_textname));
        // The first click starts a rest and turns the button into Skip. The second click skips the
        // rest and shows the last plan, whose button reads Finish.
        click(day, R.id.day_button);
        assertEquals("Skip", text(day, R.id.day_button));
        click(day, R.id.day_button);
        assertEquals("Wrist stretch", text(day, R.id.day_textname));
        assertEquals("Finish", text(day, R.id.day_button));
        click(day, R.id.day_button);
        assertEquals(ActivityCustom_Calories.class.getName(), started(day));

        ActivityController<ActivityCustom_Calories> controller = Robolectric.buildActivity(ActivityCustom_Calories.class).setup();
        ActivityCustom_Calories calories = controller.get();
        // 30 reps / 60 * 150 lb * 0.18 = 13.5
        assertEquals("Well done! You burned about 13.5 calories.", text(calories, R.id.calorie_text_congrats));
        // The calorie_llll view is gone on the custom calorie screen.
        assertEquals(View.GONE, calories.findViewById(R.id.calorie_llll).getVisibility());
        List<CalorieRecord> records = all(CalorieRecord.class);
        assertEquals(1, records.size());
        assertEquals(13.5, records.get(0).getCalories(), 0);
        assertEquals(today(), records.get(0).getDateText());

        // A rotation shows the estimate again and saves no second record.
        controller.recreate();
        assertEquals("Well done! You burned about 13.5 calories.", text(controller.get(), R.id.calorie_text_congrats));
        assertEquals(1, all(CalorieRecord.class).size());
    }

    @Test
    public void daySetsUpOnce() {
        // One plan, with reps left at 0, is enough for the day screen to set up.
        realm.executeTransaction(r -> r.createObject(CustomPlan.class).setName("a"));
        checkDayIsSetUpOnce(ActivityCustom_Day.class);
    }
}
