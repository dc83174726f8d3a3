package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's AppCompat screens; it adds nothing to AppCompatActivity.
 */
public class CompatActivity extends AppCompatActivity {
}
