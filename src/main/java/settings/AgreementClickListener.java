/*
 * Handles taps on two settings rows for a SettingsFragment. The action code fixed at construction
 * picks what a tap opens: PolicyToolsActivity, started with title and content extras, or
 * AboutToolActivity. Each activity is started through the owner's host activity, so a tap only
 * works while the fragment is attached.
 */
package settings;

import android.content.Intent;
import android.view.View;

import com.examples.coloringbookadminpanel.setting.AboutToolActivity;
import com.examples.coloringbookadminpanel.setting.PolicyToolsActivity;

public final class AgreementClickListener implements View.OnClickListener {
    // 0 opens the user agreement, any other value opens the about screen
    public final int action;

    public final SettingsFragment owner;

    public AgreementClickListener(SettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment has been detached
                // from its activity.
                Intent intent = new Intent(owner.requireActivity(), PolicyToolsActivity.class);
                intent.putExtra("TITLE", "用户协议");
                intent.putExtra("CONTENT", "https://apps.vendor.example/app/agreement/user.html");
                owner.requireActivity().startActivity(intent);
                return;
            default:
                owner.requireActivity().startActivity(new Intent(owner.requireActivity(), AboutToolActivity.class));
                return;
        }
    }
}
