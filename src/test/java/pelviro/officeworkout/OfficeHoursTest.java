/*
 * Tests the office hours path on Robolectric: seeding and the hour list, one hour's exercise list,
 * the timed day screen with its speech, rests and sounds, one-time day setup, and the calorie
 * summary. The summary is saved once even across a rotation. Virtual time on the main looper
 * replaces real waiting through rests.
 */
package pelviro.officeworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import pelviro.officeworkout.activities.ActivityCalories;
import pelviro.officeworkout.activities.ActivityChallenge;
import pelviro.officeworkout.activities.ActivityWorkoutDay;
import pelviro.officeworkout.activities.ActivityWorkoutList;
import pelviro.officeworkout.models.CalorieRecord;
import pelviro.officeworkout.models.Exercise;
import pelviro.officeworkout.sound.SoundManager;

import java.time.Duration;
import java.util.List;

public class OfficeHoursTest extends AppTestBase {

    @Test
    public void challengeSeedsOnceListsEightHoursAndStoresTheTappedOne() {
        // The screen starts twice, yet 44 exercises are stored, so it seeds only once.
        start(ActivityChallenge.class);
        ActivityChallenge challenge = start(ActivityChallenge.class);
        assertEquals(44, all(Exercise.class).size());
        RecyclerView hours = challenge.findViewById(R.id.conversation);
        assertEquals(8, hours.getAdapter().getItemCount());
        assertEquals("Office hour 1", text(row(challenge, R.id.conversation, 0), R.id.row_title));

        // Row 2 stores HOURID 3, position plus one, matching the seeder's numbering from 1.
        row(challenge, R.id.conversation, 2).performClick();
        assertEquals(3, prefs().getInt("HOURID", 0));
        assertEquals(ActivityWorkoutList.class.getName(), started(challenge));
    }

    @Test
    public void listShowsTheHoursExercisesAndStartsTheDay() {
        seed();
        // Hour 3 has five exercises; the first row shows its name and its reps as X12.
        prefs().edit().putInt("HOURID", 3).commit();
        ActivityWorkoutList list = start(ActivityWorkoutList.class);
        RecyclerView rows = list.findViewById(R.id.conversation);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("Side bends", text(row(list, R.id.conversation, 0), R.id.view_day_text));
        assertEquals("X12", text(row(list, R.id.conversation, 0), R.id.view_day_text2));

        click(list, R.id.day_workout_start);
        assertEquals(ActivityWorkoutDay.class.getName(), started(list));
    }

    @Test
    public void dayRunsExercisesAndRestsToTheCaloriesScreen() {
        seed();
        // No HOURID is stored here, so the day shows its starting hour, whose first exercise is
        // Neck rolls with 10 reps.
        ActivityWorkoutDay day = start(ActivityWorkoutDay.class);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow never calls onInit itself; reporting SUCCESS here is what lets the screen
        // speak the first instruction.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Neck rolls", text(day, R.id.day_textname));
        assertEquals("10", text(day, R.id.day_textreps));
        assertEquals("  Do 10 Neck rolls", speech.getLastSpokenText());

        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(SoundManager.getInstance(), "soundPool"));
        // Marking tick and beep loaded runs SoundManager's load listener; until then playSound
        // skips both.
        sounds.notifyResourceLoaded(R.raw.tick, true);
        sounds.notifyResourceLoaded(R.raw.beep, true);
        click(day, R.id.day_button);
        ProgressBar rest = day.findViewById(R.id.day_rest);
        assertEquals(View.VISIBLE, day.findViewById(R.id.day_rl_progress).getVisibility());
        assertEquals("Skip", text(day, R.id.day_button));
        assertEquals("Take a rest", speech.getLastSpokenText());
        // Ten virtual seconds into the rest the tick has played and the bar reads 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(sounds.wasResourcePlayed(R.raw.tick));
        assertEquals(10, rest.getProgress());
        // After 31 seconds in all the rest has ended: the beep played, the bar is back at 0 and
        // the button offers Next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(sounds.wasResourcePlayed(R.raw.beep));
        assertEquals(0, rest.getProgress());
        assertEquals("Next", text(day, R.id.day_button));

        click(day, R.id.day_button);
        assertEquals("Shoulder shrugs", text(day, R.id.day_textname));
        // Each pair of clicks starts a rest and skips it, moving one exercise on. Three pairs go
        // from the second exercise to the fifth and last, so the button reads Finish.
        for (int i = 0; i < 3; i++) {
            click(day, R.id.day_button);
            click(day, R.id.day_button);
        }
        assertEquals("Seated leg raises", text(day, R.id.day_textname));
        assertEquals("Finish", text(day, R.id.day_button));
        click(day, R.id.day_button);
        assertEquals(ActivityCalories.class.getName(), started(day));
    }

    @Test
    public void daySetsUpOnce() {
        seed();
        checkDayIsSetUpOnce(ActivityWorkoutDay.class);
    }

    @Test
    public void caloriesSummariseTheHourAndSaveTheEstimate() {
        seed();
        // Hour 5 has level 5 and 6 exercises totalling 90 reps.
        prefs().edit().putInt("HOURID", 5).commit();
        ActivityController<ActivityCalories> controller = Robolectric.buildActivity(ActivityCalories.class).setup();
        ActivityCalories calories = controller.get();
        assertEquals("5", text(calories, R.id.calorie_text_level));
        assertEquals("6", text(calories, R.id.calorie_text_exercises));
        assertEquals("90", text(calories, R.id.calorie_text_reps));
        // First-time users count as 150 lb: 90 reps / 60 * 150 * 0.18 = 40.5.
        assertEquals("Well done! You burned about 40.5 calories.", text(calories, R.id.calorie_text_congrats));
        List<CalorieRecord> records = all(CalorieRecord.class);
        assertEquals(1, records.size());
        assertEquals(40.5, records.get(0).getCalories(), 0);
        assertEquals(today(), records.get(0).getDateText());

        // A rotation shows the estimate again and saves no second record.
        controller.recreate();
        assertEquals("Well done! You burned about 40.5 calories.", text(controller.get(), R.id.calorie_text_congrats));
        assertEquals(1, all(CalorieRecord.class).size());
    }
}
