/*
 * Reacts to a checked-state change. With kind 0 it saves the new switch state as the "isSetting"
 * flag in the owning SettingsFragment's preferences and then shows a toast. SettingsFragment
 * attaches it only after it has restored the switch, and reads the saved value back the next time
 * its view is created.
 */
package settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import checkable.CheckedListener;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    // 0: target is a SettingsFragment, otherwise target is a Chip
    public final int kind;

    /**
     * Typed as Object so that one class can serve both kinds. Each branch casts it, so a kind that
     * does not match its target throws ClassCastException.
     */
    public final Object target;

    public SettingCheckListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                SharedPreferences sharedPreferences = settingsFragment.preferences;
                SharedPreferences.Editor edit;
                SharedPreferences.Editor putBoolean;
                // Each step of the chain is null-checked. commit writes synchronously before the
                // toast is shown.
                if (!(sharedPreferences == null || (edit = sharedPreferences.edit()) == null || (putBoolean = edit.putBoolean("isSetting", isChecked)) == null)) {
                    putBoolean.commit();
                }
                // The toast is shown even when preferences is null and nothing was saved.
                Toast.makeText(settingsFragment.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                return;
            default:
                Chip chip = (Chip) this.target;
                // The served Chip keeps both of its listeners private, so this branch has none to
                // tell.
                CheckedListener<Chip> internalListener = null;
                if (internalListener != null) {
                    internalListener.onCheckedChanged(chip, isChecked);
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
