package app.documents.navargs;

import androidx.lifecycle.s_2;

import com.lorsano.app.services.documents.model.ShareLink;
import com.lorsano.app.services.selector_options.ParametersSelectorOption;
import com.lorsano.app.utils.SingleLiveEvent;

import app.ui.common.BaseViewModel;
import hx.e_2;
import app.api.models.Document;

/**
 * Holders the documents screen observes; the two SingleLiveEvent fields carry one-shot signals so
 * finish and messages are not replayed.
 */
public final class DocumentsViewState extends BaseViewModel {
    public final s_2<Document> folders = new s_2<Document>();
    public final s_2<Document> files = new s_2<Document>();
    public final SingleLiveEvent<e_2> finishEvent = new SingleLiveEvent<e_2>();
    public final SingleLiveEvent<e_2> messageEvent = new SingleLiveEvent<e_2>();
    public final s_2<ParametersSelectorOption> selectedOption = new s_2<ParametersSelectorOption>();
    /**
     * Nothing initializes these holders, so observers see no value until one is posted.
     */
    public final s_2<Boolean> loading = new s_2<Boolean>();
    public final s_2<ShareLink> shareLink = new s_2<ShareLink>();
}
