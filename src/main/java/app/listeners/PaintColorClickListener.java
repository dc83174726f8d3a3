/*
 * Click handler that, when the paint activity has an image, fills the activity's color picker
 * dialog, wires the picker and its buttons, and shows the dialog.
 */
package app.listeners;

import android.view.View;

import com.examples.coloringbookadminpanel.activity.ColorPickerOkClickListener;
import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.hebang.zhangjubox.R;

public class PaintColorClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public PaintColorClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        // Without an image nothing happens and no dialog opens.
        if (activity.hasImage()) {
            // Shows the color picker layout in the activity's picker dialog.
            activity.colorPickerDialog.setContentView(R.layout.activity_colorpicker_dialog);	
            // The views are looked up again on every click because setContentView replaces the
            // dialog's layout each time.
            activity.colorPicker=activity.colorPickerDialog.findViewById(R.id.dialog_color_picker); 
            activity.cancelButton=activity.colorPickerDialog.findViewById(R.id.dialog_btn_cancel);
			activity.okButton=activity.colorPickerDialog.findViewById(R.id.dialog_btn_ok);                          
			// initial picker color 0xFF3BB1B1
			activity.selectedColor=-12865103;
			// The stored color and the picker start from the same value, so both agree before any
			// selection is made.
			activity.colorPicker.setColor(-12865103);
            activity.colorPicker.setColorSelectionListener(new PaintColorSelectionListener(activity));
			activity.cancelButton.setOnClickListener(new PaintDismissClickListener(activity));
			activity.okButton.setOnClickListener(new ColorPickerOkClickListener(activity));
            activity.colorPickerDialog.show();

        }
    }

}
