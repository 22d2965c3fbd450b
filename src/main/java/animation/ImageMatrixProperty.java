/*
 * Animates an ImageView's image matrix as a Matrix-typed property.
 */
package animation;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    /**
     * This is a reused buffer: get copies the view's matrix into it and returns this same object.
     * Each get therefore overwrites what the previous call returned, and callers must copy it to
     * keep it.
     */
    public final Matrix imageMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override // android.util.Property
    public final Object get(Object obj) {
        this.imageMatrix.set(((ImageView) obj).getImageMatrix());
        return this.imageMatrix;
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        ((ImageView) obj).setImageMatrix((Matrix) obj2);
    }
}
