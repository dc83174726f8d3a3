package colorpicker;

import callback.PickerListener;

/**
 * Base of the paint screen's picker listener (app.listeners.PaintSessionTask).
 */
public abstract class ColorSelectionAdapter implements PickerListener {
}
