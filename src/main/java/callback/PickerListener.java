package callback;

/**
 * What a picker reports its colour selection to (ui.picker.BasePicker.listener).
 */
public interface PickerListener {
}
