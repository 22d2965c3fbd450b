/*
 * Exposes a Drawable's integer alpha as an animatable Integer property, reading and writing it
 * straight through getAlpha and setAlpha.
 */
package animation;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property {
    /**
     * get and set act only on the drawable passed in, so this one shared instance can serve every
     * drawable.
     */
    public static final DrawableAlphaProperty instance = new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        new WeakHashMap();
    }

    @Override // android.util.Property
    public final Object get(Object obj) {
        return Integer.valueOf(((Drawable) obj).getAlpha());
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        ((Drawable) obj).setAlpha(((Integer) obj2).intValue());
    }
}
