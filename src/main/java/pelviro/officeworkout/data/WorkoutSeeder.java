/*
 * Reads one string array resource and creates an Exercise for every name it lists, all in a single
 * Realm transaction. Each call adds rows without removing old ones, so running it twice doubles
 * the exercises; callers must seed only once.
 */
package pelviro.officeworkout.data;

import android.content.res.Resources;

import pelviro.officeworkout.R;
import pelviro.officeworkout.models.Exercise;

import io.realm.Realm;

/**
 * Stores the exercises of office hours 1 to 8 from the office_hours array, whose item n holds
 * the reps, the level and the exercise names of hour n + 1.
 */
public class WorkoutSeeder {

    public void seed(Resources resources) {
        final String[] hours = resources.getStringArray(R.array.office_hours);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < hours.length; i++) {
                    // An item such as "10;2;x,y" makes two exercises, both with reps 10 and level
                    // 2. A missing field or a non-number throws, and executeTransaction then drops
                    // the whole batch.
                    String[] fields = hours[i].split(";");
                    for (String name : fields[2].split(",")) {
                        Exercise exercise = realm.createObject(Exercise.class);
                        exercise.setExerciseHourID(i + 1);
                        exercise.setName(name);
                        exercise.setReps(Integer.parseInt(fields[0]));
                        exercise.setLevel(Integer.parseInt(fields[1]));
                    }
                }
            }
        });
        realm.close();
    }
}
