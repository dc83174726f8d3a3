/*
 * Shows the BMI received in the intent, rounded to two decimals, with the age text and the
 * category and condition strings that Category and Condition derive from that value. Both the back
 * key and the recalculate button open BMICalculator again.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.examples.coloringbookadminpanel.model.Category;
import com.examples.coloringbookadminpanel.model.Condition;
import com.hebang.zhangjubox.R;

public class BMIResult extends AppCompatActivity {


    public static final int DEFAULT_VALUE = 0;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen, and a new BMICalculator is then started on
        // top.
        startActivity(new Intent(this, BMICalculator.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmiresult);
        Intent i = getIntent();

        // A missing "BMI" extra reads as 0.
        float rawBmi = i.getFloatExtra("BMI", 0);
        String age=i.getStringExtra("age");
        // Rounds to two decimals. For example, 22.4567 becomes 2245.67, rounds to 2246 and divides
        // back to 22.46.
        float bmi = Math.round(rawBmi * 100.0F) / 100.0F;

        TextView bmiText = findViewById(R.id.your_bmi);

        TextView ageText=findViewById(R.id.age);

        bmiText.setText(String.valueOf(bmi));
        ageText.setText(age);

        String category = new Category().getCategory(bmi);

        TextView categoryText = findViewById(R.id.category);
        categoryText.setText(category);

        String condition = new Condition().getCategory(bmi);

        TextView conditionText = findViewById(R.id.condition);
        conditionText.setText(condition);

        Button recalculateButton = findViewById(R.id.recalculate);
        recalculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BMIResult.this, BMICalculator.class));
                // Finishing keeps this result screen off the back stack behind the new calculator.
                finish();
            }
        });
    }
}
