package shape;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks a view up among the children of a binding's root, the way generated view bindings do.
 */
public final class ViewFinder {
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
