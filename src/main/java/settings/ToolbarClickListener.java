/*
 * Handles the settings back arrow and the privacy-policy row for a SettingsFragment. The action
 * code picks between finishing the host activity and starting PolicyToolsActivity with title and
 * content extras, under the same keys AgreementClickListener uses.
 */
package settings;

import android.content.Intent;
import android.view.View;

import com.examples.coloringbookadminpanel.setting.PolicyToolsActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    // 0 closes the screen, any other value opens the privacy policy
    public final int action;

    public final SettingsFragment owner;

    public ToolbarClickListener(SettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Finishing the host activity also tears down this fragment. requireActivity
                // throws if the fragment is detached.
                this.owner.requireActivity().finish();
                return;
            default:
                Intent intent = new Intent(owner.requireActivity(), PolicyToolsActivity.class);
                intent.putExtra("TITLE", "隐私政策");
                intent.putExtra("CONTENT", "https://apps.vendor.example/app/agreement/privacy.html");
                owner.requireActivity().startActivity(intent);
                return;
        }
    }
}
