package settings;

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

import com.hebang.zhangjubox.R;

import databinding.SettingToolBinding;
import shape.ViewFinder;

/**
 * Settings screen: back, agreement, policy, about and one switch stored in shared preferences.
 */
public final class SettingsFragment extends BaseSettingsFragment {
    public static final int DEFAULT_MODE = 0;

    public SettingToolBinding binding;

    public SharedPreferences preferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned root itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_setting_tool, viewGroup, false);
        // i always holds the id being looked up, so the exception below can name the first view
        // that was missing.
        int i = R.id.aboutTv;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.aboutTv);
        if (textView != null) {
            i = R.id.backIv;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.backIv);
            if (imageView != null) {
                i = R.id.include_title;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.include_title);
                if (constraintLayout != null) {
                    i = R.id.provcyTv;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.provcyTv);
                    if (textView2 != null) {
                        i = R.id.sett_switch;
                        Switch switchR = (Switch) ViewFinder.findChildViewById(inflate, R.id.sett_switch);
                        if (switchR != null) {
                            i = R.id.title_tv;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.title_tv);
                            if (textView3 != null) {
                                i = R.id.userTv;
                                TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, R.id.userTv);
                                if (textView4 != null) {
                                    // The binding assumes the layout root is a LinearLayout; any
                                    // other root type fails this cast.
                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                    this.binding = new SettingToolBinding(linearLayout, textView, imageView, constraintLayout, textView2, switchR, textView3, textView4);
                                    return linearLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent, which fails fast instead of leaving a
        // half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // preferences must be set before any listener runs, since SettingCheckListener reads it
        // when the switch changes.
        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("myPreferences", 0);
        this.preferences = sharedPreferences;
        ((TextView) this.binding.titleTv).setText("设置");
        ((ImageView) this.binding.backIv).setOnClickListener(new ToolbarClickListener(this, 0));
        ((TextView) this.binding.userTv).setOnClickListener(new AgreementClickListener(this, 0));
        ((TextView) this.binding.provcyTv).setOnClickListener(new ToolbarClickListener(this, 1));
        ((TextView) this.binding.aboutTv).setOnClickListener(new AgreementClickListener(this, 1));
        // If no value has been stored yet, getBoolean returns false, so the switch starts off.
        SharedPreferences sharedPreferences2 = this.preferences;
        // The null path only arises if preferences is null; the switch then keeps its layout
        // state.
        Boolean valueOf = sharedPreferences2 == null ? null : Boolean.valueOf(sharedPreferences2.getBoolean("isSetting", false));
        // The listener is attached only after the stored state is applied, so restoring it does
        // not trigger a save or a toast.
        if (valueOf != null) {
            boolean booleanValue = valueOf.booleanValue();
            ((Switch) this.binding.settSwitch).setChecked(booleanValue);
        }
        ((Switch) this.binding.settSwitch).setOnCheckedChangeListener(new SettingCheckListener(this, 0));
    }
}
