/*
 * Per-row wrapper whose LiveData holds the Faq a row shows.
 */
package app.faq;

import androidx.lifecycle.MutableLiveData;

public final class FaqLiveDataHolder {
    public final MutableLiveData<Faq> liveFaqs = new MutableLiveData<>();
}
