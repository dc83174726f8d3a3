package textinput;

import android.widget.EditText;

/**
 * The owner of a clear-text button: its EditText, and what it does once that text is cleared.
 */
public abstract class ClearTextDelegate {
    /**
     * Must be set by the owner before the text can be cleared.
     */
    public EditText editText;

    public abstract void onTextCleared();
}
