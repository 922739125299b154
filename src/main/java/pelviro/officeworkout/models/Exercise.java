/*
 * A Realm object that WorkoutSeeder creates, one per name in an office-hour item, carrying that
 * hour's reps and level.
 */
package pelviro.officeworkout.models;

import io.realm.RealmObject;

/**
 * One exercise of an office hour. The name is the resource name of its string and its picture.
 */
public class Exercise extends RealmObject {

    private String name;
    private int reps;
    private int level;
    // Queried by this name in ActivityWorkoutList, ActivityWorkoutDay and ActivityCalories.
    private int exerciseHourID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * There is no getter: the hour is set once when seeding and is read back only through queries
     * on the field. It counts from 1.
     */
    public void setExerciseHourID(int exerciseHourID) {
        this.exerciseHourID = exerciseHourID;
    }
}
