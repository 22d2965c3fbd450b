/*
 * Animates one shared alpha across the direct children of a ViewGroup. The last value set is
 * stored in a view tag, so get can report it even though each child holds its own alpha.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R$id;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override // android.util.Property
    public final Object get(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Float alpha = (Float) viewGroup.getTag(R$id.mtrl_internal_children_alpha_tag);
        // If no value has been stored yet, get reports full opacity (1.0), so an animation that
        // starts from the current value begins fully visible.
        return alpha != null ? alpha : Float.valueOf(1.0f);
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        float floatValue = ((Float) obj2).floatValue();
        // The tag is written before the children are updated, so get returns this value right
        // away. Only current direct children are changed; children added later keep their own
        // alpha.
        viewGroup.setTag(R$id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
