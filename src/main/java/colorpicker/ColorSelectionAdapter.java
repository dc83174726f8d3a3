package colorpicker;

import callback.PickerListener;

/**
 * Base of the paint screen's picker listener (app.listeners.PaintColorSelectionListener).
 */
public abstract class ColorSelectionAdapter implements PickerListener {
}
