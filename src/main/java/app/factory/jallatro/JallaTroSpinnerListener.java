/*
 * Turns a spinner selection into a description id on the detail fragment's view model. The spinner
 * position is moved back one slot to index the option list. Any position with no matching option
 * clears the description by passing null.
 */
package app.factory.jallatro;

import android.view.View;
import android.widget.AdapterView;

import com.lorsano.app.services.selector_options.ParametersSelectorOption;
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment;

import java.util.List;

public final class JallaTroSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final List<ParametersSelectorOption> options;
    public final JallaTroDetailBottomFragment fragment;

    public JallaTroSpinnerListener(JallaTroDetailBottomFragment jallaTroDetailBottomFragment, List<ParametersSelectorOption> list) {
        this.options = list;
        this.fragment = jallaTroDetailBottomFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // the first spinner entry is the empty choice, so options are shifted by one
        int index = position - 1;
        List<ParametersSelectorOption> list = this.options;
        // getOrNull gives null both for index -1 (position 0) and past the end. For example, with
        // 4 options, position 5 gives index 4, which is out of range, so the description is set to
        // null rather than throwing.
        ParametersSelectorOption parametersSelectorOption = kotlin.collections.CollectionsKt.getOrNull(list, index);
        this.fragment.getViewModel().setDescription(parametersSelectorOption != null ? parametersSelectorOption.getId() : null);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
