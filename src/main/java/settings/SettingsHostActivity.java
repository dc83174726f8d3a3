package settings;

import android.os.Bundle;

import compat.CompatActivity;

/**
 * Host activity for the settings screen; it forces its own night mode after the base setup has
 * run.
 */
public class SettingsHostActivity extends CompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().setLocalNightMode(1);
    }
}
