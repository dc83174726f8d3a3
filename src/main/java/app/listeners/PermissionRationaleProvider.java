/*
 * Supplies the PermissionX dialogs shown when storage permissions need a rationale or must be
 * granted in system settings. Eight shared instances exist, four per role, with kinds 0 to 3; kind
 * only chooses a switch branch in each callback, and kind 3 reaches the default branch like kind
 * 2. The same object also satisfies EventSource.Listener but does nothing with events.
 */
package app.listeners;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import events.Event;
import events.EventSource;

import java.util.List;

/**
 * One class provides both the rationale and settings callbacks; every kind shows the same texts.
 */
public final class PermissionRationaleProvider implements ExplainReasonCallback, ForwardToSettingsCallback, EventSource.Listener {
    public final int kind;

    public PermissionRationaleProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Passed as explainReasonCallback, for example by the compress screen's permission request.
     */
    static public final PermissionRationaleProvider STORAGE_RATIONALE_A = new PermissionRationaleProvider(0);
    static public final PermissionRationaleProvider STORAGE_RATIONALE_B = new PermissionRationaleProvider(1);
    static public final PermissionRationaleProvider STORAGE_RATIONALE_C = new PermissionRationaleProvider(2);
    static public final PermissionRationaleProvider STORAGE_RATIONALE_D = new PermissionRationaleProvider(3);

    /**
     * Same class and kinds as the STORAGE_ set; these are handed to forwardToSettingsCallback,
     * though either set could fill either role.
     */
    static public final PermissionRationaleProvider SETTINGS_RATIONALE_A = new PermissionRationaleProvider(0);
    static public final PermissionRationaleProvider SETTINGS_RATIONALE_B = new PermissionRationaleProvider(1);
    static public final PermissionRationaleProvider SETTINGS_RATIONALE_C = new PermissionRationaleProvider(2);
    static public final PermissionRationaleProvider SETTINGS_RATIONALE_D = new PermissionRationaleProvider(3);

    @Override
    public void onEvent(Event request) {
        // The event is ignored.
    }

    @Override
    public void onExplainReason(ExplainScope dialogBuilder, List<String> list) {
        // Every branch shows the same message and buttons.
        switch (this.kind) {
            case 0:
                // list holds the permissions that still need a rationale; the dialog shows a fixed
                // message with a positive and a negative button label.
                dialogBuilder.showRequestReasonDialog(list, "为了更好的用户体验，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
                return;
            case 1:
                dialogBuilder.showRequestReasonDialog(list, "为了更好的用户体验，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
                return;
            default:
                dialogBuilder.showRequestReasonDialog(list, "为了更好的用户体验，我们需要获取您存储权限，请允许我们访问您的存储空间", "好的", "取消");
                return;
        }
    }

    @Override
    public void onForwardToSettings(ForwardScope prompt, List<String> list) {
        switch (this.kind) {
            case 0:
                // Shown for permissions the user denied permanently, offering to open the app's
                // settings page with the given positive and negative labels.
                prompt.showForwardToSettingsDialog(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
                return;
            case 1:
                prompt.showForwardToSettingsDialog(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
                return;
            default:
                prompt.showForwardToSettingsDialog(list, "您需要在“设置”中手动授予必要的权限", "好的", "取消");
                return;
        }
    }
}
