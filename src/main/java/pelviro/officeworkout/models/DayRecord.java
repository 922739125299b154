/*
 * A Realm object that ActivityWeight.saveWeight creates on every save, so several weights may
 * share one day's label.
 */
package pelviro.officeworkout.models;

import io.realm.RealmObject;

/**
 * One weight the user recorded; dateText is the "dd/MM/yy" label of the weight chart.
 */
public class DayRecord extends RealmObject {

    private double weight;
    private String dateText;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }
}
