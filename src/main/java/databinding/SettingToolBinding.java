/*
 * Holds typed references to the settings screen's views. It has no inflate method, so whoever
 * builds it supplies every view already found.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_setting_tool that SettingsFragment uses.
 */
public final class SettingToolBinding {
    public final LinearLayout root;
    public final TextView aboutTv;
    public final ImageView backIv;
    public final TextView provcyTv;
    public final Switch settSwitch;
    public final TextView titleTv;
    public final TextView userTv;

    // includeTitle only holds backIv and titleTv, so it is not kept
    public SettingToolBinding(LinearLayout root, TextView aboutTv, ImageView backIv, ConstraintLayout includeTitle,
                              TextView provcyTv, Switch settSwitch, TextView titleTv, TextView userTv) {
        // The views are stored as given with no null checks, so a null passed here shows up only
        // when that field is used.
        this.root = root;
        this.aboutTv = aboutTv;
        this.backIv = backIv;
        this.provcyTv = provcyTv;
        this.settSwitch = settSwitch;
        this.titleTv = titleTv;
        this.userTv = userTv;
    }
}
