package d2;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import e2.g_2;
import e2.j_2;

import java.util.ArrayList;

public class b_2 extends ConstraintWidget implements a_2 {
  public ConstraintWidget[] s0 = new ConstraintWidget[4];
  public int t0 = 0;

  // Adds the referenced widgets to the group, then collects the dependents of each one.
  public final void N(
      int orientation,
      j_2 widgetsSet,
      ArrayList widgetGroups) {
    for (int i = 0; i < t0; i++) {
      ConstraintWidget widget = s0[i];
      // Skips widgets already in the set, so a widget referenced twice is added once.
      if (!widgetsSet.a.contains(widget)) {
        widgetsSet.a.add(widget);
      }
    }
    // Every referenced widget is added to the set before any dependents are collected, so the
    // later collection sees the whole group already present.
    for (int i = 0; i < t0; i++) {
      g_2.a(s0[i], orientation, widgetGroups, widgetsSet);
    }
  }
}
