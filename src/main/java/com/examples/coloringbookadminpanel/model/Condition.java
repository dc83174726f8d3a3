package com.examples.coloringbookadminpanel.model;

/**
 * A short condition text for the BMI band a value falls in (the same bands as Category).
 */
public class Condition {
    /**
     * Same bands and edges as Category.getCategory. Change both together so the name and the text
     * never disagree.
     */
    public String getCategory(float bmi) {
        if (bmi < 18.5f) {
            return "You are below a healthy weight.";
        } else if (bmi < 25f) {
            return "Your weight is healthy.";
        } else if (bmi < 30f) {
            return "You are above a healthy weight.";
        }
        return "Your weight is a risk to your health.";
    }
}
