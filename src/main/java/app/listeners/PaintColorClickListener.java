package app.listeners;

import android.view.View;
import android.widget.Button;

import com.examples.coloringbookadminpanel.activity.ColorPickerOkClickListener;
import com.examples.coloringbookadminpanel.activity.PaintActivity;
import com.hebang.zhangjubox.R;
import com.madrapps.pikolo.HSLColorPicker;

public class PaintColorClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public PaintColorClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        // Does nothing unless an image is loaded.
        if (activity.hasImage()) {
            // Reuses the activity's loading dialog to host the color picker layout.
            activity.loadingDialog.setContentView(R.layout.activity_colorpicker_dialog);	
            activity.colorPicker=(HSLColorPicker) activity.loadingDialog.findViewById(R.id.dialog_color_picker); 
            activity.cancelButton=(Button) activity.loadingDialog.findViewById(R.id.dialog_btn_cancel);
			activity.secondButton=(Button) activity.loadingDialog.findViewById(R.id.dialog_btn_ok);                          
			// initial picker color 0xFF3BB1B1
			activity.selectedColor=-12865103;
			activity.colorPicker.setColor(-12865103);
            // Cancel only dismisses the dialog; OK is handled by ColorPickerOkClickListener.
            activity.colorPicker.setColorSelectionListener(new PaintSessionTask(activity));
			activity.cancelButton.setOnClickListener(new PaintDismissClickListener(activity));
			activity.secondButton.setOnClickListener(new ColorPickerOkClickListener(activity));
            activity.loadingDialog.show();

        }
    }

}
