/*
 * Widget that keeps an ordered list s0 of child widgets: A empties the list before running the
 * base A, C passes the visitor to this widget and then to every child, and N descends through
 * children that are also c_2.
 */
package d2;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import b2.a_2;

import java.util.ArrayList;

public class c_2 extends ConstraintWidget {
  public ArrayList<ConstraintWidget> s0 = new ArrayList<>();

  @Override
  public void A() {
    s0.clear();
    super.A();
  }

  @Override
  public final void C(a_2 visitor) {
    super.C(visitor);
    int size = s0.size();
    for (int i = 0; i < size; i++) {
      ConstraintWidget widget = s0.get(i);
      widget.C(visitor);
    }
  }

  public void N() {
    ArrayList<ConstraintWidget> children = this.s0;
    if (children == null) {
      return;
    }
    int size = children.size();
    for (int i = 0; i < size; i++) {
      ConstraintWidget widget = this.s0.get(i);
      if (widget instanceof c_2) {
        ((c_2) widget).N();
      }
    }
  }
}
