/*
 * Works out an age in years, months and days between a birth date and a "today" date, each chosen
 * in its own date-picker dialog. Each chosen date is kept only as the text of its button, in
 * day/month/year form. Calculate parses both texts with dd/MM/yyyy and measures the gap with a
 * Joda-Time Period. The today button starts with the current date; the birth button keeps its
 * layout label until a date is picked.
 */
package com.examples.coloringbookadminpanel.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hebang.zhangjubox.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.Period;
import org.joda.time.PeriodType;

public class AgeCalculator extends AppCompatActivity {
    public Button birthButton,todayButton,calculateButton;
    public TextView resultText;

    public DatePickerDialog.OnDateSetListener birthDateListener,todayDateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_calculator);

        birthButton = findViewById(R.id.bt_birth);
        todayButton = findViewById(R.id.bt_today);
        calculateButton = findViewById(R.id.btn_calculate);
        resultText = findViewById(R.id.tv_result);

        // The current date is taken once and is the starting selection of both dialogs;
        // DatePickerDialog expects this zero-based month.
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        String strDate = formatter.format(date);
        todayButton.setText(strDate);

        birthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // birthDateListener is assigned further down in onCreate and is read at click
                // time, so the dialog receives a listener that is already set.
                DatePickerDialog dialog=new DatePickerDialog(AgeCalculator.this
                        ,android.R.style.Theme_Holo_Light_Dialog_MinWidth,birthDateListener,year,month,day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        birthDateListener=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker month is zero-based. Picking 5 March 2010 gives month 2, shown as
                // "5/3/2010"; the dd/MM parser also accepts single digits.
                month=month+1;
                String  date=day+"/"+month+"/"+year;
                birthButton.setText(date);

            }
        };

        todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog=new DatePickerDialog(AgeCalculator.this
                        ,android.R.style.Theme_Holo_Light_Dialog_MinWidth,todayDateListener,year,month,day);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        todayDateListener=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                month=month+1;
                String  date=day+"/"+month+"/"+year;
                todayButton.setText(date);

            }
        };

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String givenDateString = birthButton.getText().toString();
                String todayDateString = todayButton.getText().toString();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    // Text that does not fit the pattern, such as the birth button's label before
                    // a date is picked, throws ParseException and leads to the second toast.
                    Date mDate = sdf.parse(givenDateString);
                    Date tDate = sdf.parse(todayDateString);

                    long givenTime = mDate.getTime();
                    long todayTime = tDate.getTime();
                    // Equal dates are allowed and give 0 years, 0 months and 0 days.
                    if (givenTime<=todayTime){
                        // With no weeks field, the remainder after whole months is counted as
                        // days. For example, 15 Jan 2000 to 10 Mar 2024 gives 24 years, 1 month
                        // and 24 days.
                        PeriodType chrono = PeriodType.yearMonthDay();

                        Period period = new Period(givenTime, todayTime, chrono);
                        int year = period.getYears();
                        int month = period.getMonths();
                        int day = period.getDays();
                        // The counts are labelled with Chinese characters for year, month and day.
                        resultText.setText(year+" 年 |"+month+"月 |"+day+"天");
                    }else{
                        Toast.makeText(AgeCalculator.this, "BirthDate should not be larger then today's date!", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(AgeCalculator.this, "Please pick both dates first!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    @Override
    public  void onBackPressed() {
        super.onBackPressed();
    }
}
