/*
 * Abstract base giving each instance its own DataSetObservable; subclasses implement four hooks,
 * among them a lookup by container and position and a view-to-object test.
 */
package d4;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    public final DataSetObservable a;

    public a_2() {
        this.a = new DataSetObservable();
    }

    public abstract Object c(ViewGroup container, int position);

    public abstract void a(ViewGroup container, Object object);

    public abstract void b();

    public abstract boolean d(View view, Object object);
}
