/*
 * BMI input screen whose values live in public fields (age, weight, heightMeters) that separate
 * listener classes change through this activity. onCreate seeds them from the layout's starting
 * text and the seek bar. The calculate button reads the current values, computes the BMI and
 * starts BMIResult with it and the age text.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BmiDecrementClickListener;
import app.listeners.BmiDecrementCounter;
import app.listeners.BmiIncrementClickListener;
import app.listeners.BmiIncrementCounter;
import app.listeners.BmiSeekBarListener;

import com.hebang.zhangjubox.R;

/**
 * Takes age, weight (kg) and height (cm) from +/- buttons and a seek bar and opens BMIResult.
 */
public class BMICalculator extends AppCompatActivity {
    public int age;
    public TextView ageText;
    public int weight;
    public TextView heightText;
    public float heightMeters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmicalculator);

        ageText = findViewById(R.id.tv_age);
        TextView weightText = findViewById(R.id.tv_weight);
        heightText = findViewById(R.id.tv_height);
        SeekBar heightBar = findViewById(R.id.seek_height);

        // The start values are the ones the layout shows; the seek bar's progress is in cm.
        age = Integer.parseInt(ageText.getText().toString());
        // parseInt throws NumberFormatException unless the layout text is a plain integer, so
        // these views must start with digits.
        weight = Integer.parseInt(weightText.getText().toString());
        // Float division turns 165 cm into 1.65 m, where int division would give 1.
        heightMeters = (float) heightBar.getProgress() / 100;

        findViewById(R.id.btn_age_plus).setOnClickListener(new BmiIncrementClickListener(this));
        findViewById(R.id.btn_age_minus).setOnClickListener(new BmiDecrementClickListener(this));
        findViewById(R.id.btn_weight_plus).setOnClickListener(new BmiIncrementCounter(this, weightText));
        findViewById(R.id.btn_weight_minus).setOnClickListener(new BmiDecrementCounter(this, weightText));
        heightBar.setOnSeekBarChangeListener(new BmiSeekBarListener(this));

        findViewById(R.id.btn_bmi_calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BMI = weight in kg / (height in m)²; BMIResult rounds it for display.
                float bmi = weight / (heightMeters * heightMeters);
                // A height of 0 gives Infinity here (NaN if the weight is also 0), since float
                // division does not throw.
                Intent intent = new Intent(BMICalculator.this, BMIResult.class);
                // Example: a weight of 70 and a height of 1.75 give 70 / 3.0625 ≈ 22.86, sent as a
                // float extra.
                intent.putExtra("BMI", bmi);
                // The age is sent as the displayed text rather than as the int field.
                intent.putExtra("age", ageText.getText().toString());
                startActivity(intent);
            }
        });
    }
}
