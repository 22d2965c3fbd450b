/*
 * Holds the observable state of a documents screen as LiveData fields that observers subscribe to
 * and producers post into; every field is created empty at construction and, being final, is never
 * replaced.
 */
package app.documents.navargs;

import androidx.lifecycle.MutableLiveData;

import com.lorsano.app.services.documents.model.ShareLink;
import com.lorsano.app.services.selector_options.ParametersSelectorOption;
import com.lorsano.app.utils.SingleLiveEvent;

import app.ui.common.BaseViewModel;
import kotlin.Unit;
import app.api.models.Document;

public final class DocumentsViewState extends BaseViewModel {
    public final MutableLiveData<Document> folders = new MutableLiveData<Document>();
    public final MutableLiveData<Document> files = new MutableLiveData<Document>();
    /**
     * The two Unit-typed events carry no data; they signal only that something happened.
     */
    public final SingleLiveEvent<Unit> finishEvent = new SingleLiveEvent<Unit>();
    public final SingleLiveEvent<Unit> messageEvent = new SingleLiveEvent<Unit>();
    public final MutableLiveData<ParametersSelectorOption> selectedOption = new MutableLiveData<ParametersSelectorOption>();
    /**
     * Boolean fields hold null until first set, so observers cannot assume they start as false.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();
    public final MutableLiveData<ShareLink> shareLink = new MutableLiveData<ShareLink>();
    public final MutableLiveData<Boolean> groupByUnits = new MutableLiveData<Boolean>();
    public final MutableLiveData<Document> deletedDocument = new MutableLiveData<Document>();
}
