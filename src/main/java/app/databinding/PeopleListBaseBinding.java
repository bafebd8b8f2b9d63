package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.confirmation.forms.OtpTitleViewModel;

/**
 * The RecyclerView argument is accepted but not kept. Only the two text views are exposed, and
 * mPerson is set by subclasses.
 */
public abstract class PeopleListBaseBinding extends ViewDataBinding {
	public OtpTitleViewModel mPerson;
	public final TextView firstText;
	public final TextView secondText;

    public PeopleListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listPeopleNoSyteza, TextView firstText, TextView secondText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
		this.firstText = firstText;
		this.secondText = secondText;
    }

    public OtpTitleViewModel getPerson() {
        return mPerson;
    }

    public abstract void setPerson(OtpTitleViewModel person);
}
