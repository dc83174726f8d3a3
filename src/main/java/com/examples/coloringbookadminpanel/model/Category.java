package com.examples.coloringbookadminpanel.model;

/**
 * Names the BMI band a value falls in: under 18.5, 18.5 to under 25, 25 to under 30, 30 and over.
 */
public class Category {
    /**
     * A value on a boundary falls in the upper band: 18.5 is Normal weight, 25 is Overweight, 30
     * is Obese. NaN fails every test and gives Obese.
     */
    public String getCategory(float bmi) {
        if (bmi < 18.5f) {
            return "Underweight";
        } else if (bmi < 25f) {
            return "Normal weight";
        } else if (bmi < 30f) {
            return "Overweight";
        }
        return "Obese";
    }
}
