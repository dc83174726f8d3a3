package settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.hebang.zhangjubox.R;

import compat.CompatActivity;

/**
 * Host activity for the settings screen; it forces its own night mode after the base setup has
 * run, then shows SettingsFragment.
 */
public class SettingsHostActivity extends CompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_settings_host);
        // a recreated activity gets its fragment back from the saved state
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
    }
}
