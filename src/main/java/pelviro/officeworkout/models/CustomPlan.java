/*
 * A Realm object whose name must be a string and drawable resource name, like ExerciseAdapter's
 * names, paired with the reps chosen for it.
 */
package pelviro.officeworkout.models;

import io.realm.RealmObject;

/**
 * One exercise of the custom plan, by its resource name, with its reps.
 */
public class CustomPlan extends RealmObject {

    private String name;
    private int reps;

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
}
