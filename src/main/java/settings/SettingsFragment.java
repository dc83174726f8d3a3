/*
 * Builds the settings screen in two steps. It inflates the layout, looks up each required child
 * view and wraps them in a SettingToolBinding, then wires the rows and the switch to listener
 * objects that call back into this fragment. onCreateView must run before onViewCreated, because
 * onViewCreated dereferences binding. The preferences field is opened in onViewCreated and shared
 * with SettingCheckListener, which writes the switch state to it; reading it back there restores
 * the switch.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.hebang.zhangjubox.R;

import databinding.SettingToolBinding;

public final class SettingsFragment extends BaseSettingsFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * Assigned in onCreateView only when all seven views are found.
     */
    public SettingToolBinding binding;

    public SharedPreferences preferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_setting_tool, viewGroup, false);
        // id always holds the id being looked up, so the exception below can name the first view
        // that was missing.
        int id = R.id.aboutTv;
        // Lookups run in a fixed order and stop at the first missing view. For example, if
        // aboutTv, backIv and include_title exist but provcyTv does not, id is left at
        // R.id.provcyTv and the exception names that view.
        TextView aboutTv = ViewBindings.findChildViewById(root, R.id.aboutTv);
        if (aboutTv != null) {
            id = R.id.backIv;
            ImageView backIv = ViewBindings.findChildViewById(root, R.id.backIv);
            if (backIv != null) {
                id = R.id.include_title;
                ConstraintLayout includeTitle = ViewBindings.findChildViewById(root, R.id.include_title);
                if (includeTitle != null) {
                    id = R.id.provcyTv;
                    TextView provcyTv = ViewBindings.findChildViewById(root, R.id.provcyTv);
                    if (provcyTv != null) {
                        id = R.id.sett_switch;
                        Switch settSwitch = ViewBindings.findChildViewById(root, R.id.sett_switch);
                        if (settSwitch != null) {
                            id = R.id.title_tv;
                            TextView titleTv = ViewBindings.findChildViewById(root, R.id.title_tv);
                            if (titleTv != null) {
                                id = R.id.userTv;
                                TextView userTv = ViewBindings.findChildViewById(root, R.id.userTv);
                                if (userTv != null) {
                                    // The layout's root must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    LinearLayout linearLayout = (LinearLayout) root;
                                    this.binding = new SettingToolBinding(linearLayout, aboutTv, backIv, includeTitle, provcyTv, settSwitch, titleTv, userTv);
                                    return linearLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        this.preferences = view.getContext().getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
        this.binding.titleTv.setText("设置");
        // Action codes 0 and 1 choose the branch inside each shared listener class. Back closes
        // the activity, the user row opens the agreement, the privacy row opens the policy and the
        // about row opens the about screen.
        this.binding.backIv.setOnClickListener(new ToolbarClickListener(this, 0));
        this.binding.userTv.setOnClickListener(new AgreementClickListener(this, 0));
        this.binding.provcyTv.setOnClickListener(new ToolbarClickListener(this, 1));
        this.binding.aboutTv.setOnClickListener(new AgreementClickListener(this, 1));
        // If no value has been stored yet, getBoolean returns false, so the switch starts off.
        // The null path only arises if preferences is null; the switch then keeps its layout
        // state.
        Boolean isSetting = this.preferences == null ? null : this.preferences.getBoolean("isSetting", false);
        if (isSetting != null) {
            this.binding.settSwitch.setChecked(isSetting);
        }
        // Attached after setChecked so that restoring the saved state does not trigger a write and
        // a toast.
        this.binding.settSwitch.setOnCheckedChangeListener(new SettingCheckListener(this, 0));
    }
}
