/*
 * A Realm object for one saved calorie estimate, keeping both a full Date and a day-only text
 * label.
 */
package pelviro.officeworkout.models;

import java.util.Date;

import io.realm.RealmObject;

/**
 * The calories of one finished workout; dateText is the "dd/MM/yy" label of the calorie chart.
 */
public class CalorieRecord extends RealmObject {

    /**
     * The full timestamp, so records of one day can still be told apart, while dateText groups
     * them under one label.
     */
    private Date date;
    private String dateText;
    private double calories;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }
}
