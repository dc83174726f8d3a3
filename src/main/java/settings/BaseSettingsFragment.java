/*
 * Empty abstract Fragment base that SettingsFragment extends; it adds nothing.
 */
package settings;

import androidx.fragment.app.Fragment;

public abstract class BaseSettingsFragment extends Fragment {
}
