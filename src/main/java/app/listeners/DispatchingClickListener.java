/*
 * One click handler shared by several screens: kind picks the action, and target must be the
 * matching object. Kind 0 requests storage permissions for the compress activity, kinds 1 and 2
 * close the about and policy screens, and any other kind clears a text field through a
 * ClearTextDelegate. A target of the wrong type fails with ClassCastException at the cast.
 */
package app.listeners;

import android.Manifest;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.examples.coloringbookadminpanel.activity.PCCompressActivity;
import com.examples.coloringbookadminpanel.setting.AboutToolActivity;
import com.examples.coloringbookadminpanel.setting.PolicyToolsActivity;

import java.util.Objects;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.request.PermissionBuilder;

import permissionrequest.PermissionResultCallback;
import textinput.ClearTextDelegate;

final public class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    final public void onClick(View view) {
        switch (this.kind) {
            case 0:
                PCCompressActivity compressActivity = (PCCompressActivity) target;
                Objects.requireNonNull(compressActivity);

                PermissionMediator helper = new PermissionMediator(compressActivity);
                // Asks for read and write external storage together; with
                // explainReasonBeforeRequest set, the rationale callback runs before the system
                // prompt, and the settings callback covers permissions that were permanently
                // denied.
                PermissionBuilder request = helper.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                request.explainReasonBeforeRequest = true;
                request.explainReasonCallback = PermissionRationaleProvider.STORAGE_RATIONALE_A;
                request.forwardToSettingsCallback = PermissionRationaleProvider.SETTINGS_RATIONALE_A;
                request.request(new PermissionResultCallback(compressActivity, 1));
                return;
            case 1:
                AboutToolActivity aboutToolActivity = (AboutToolActivity) target;
                aboutToolActivity.finish();
                return;
            case 2:
                PolicyToolsActivity policyToolsActivity = (PolicyToolsActivity) target;
                policyToolsActivity.finish();
                return;
            default:
                ClearTextDelegate delegate = (ClearTextDelegate) target;
                EditText editText = delegate.editText;
                // With no EditText the handler returns without calling onTextCleared; with one,
                // the callback runs even if getText returned null.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null)
                        text.clear();
                    delegate.onTextCleared();
                    return;
                }
                return;
        }
    }
}
