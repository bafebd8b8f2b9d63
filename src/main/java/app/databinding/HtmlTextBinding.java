/*
 * Binds one FAQ entry. The question is shown in bold in the value view, and the answer, parsed as
 * HTML, is shown in the regular font in the label view. Setting the holder marks bit 1 and
 * invalidateAll marks bit 2. executeBindings rewrites all four view properties when either bit is
 * set.
 */
package app.databinding;

import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.faq.Faq;
import app.faq.FaqLiveDataHolder;
import es.syteza.appbizum.R;
import es.syteza.appbizum.util.AppSytezaBase;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.res.ResourcesCompat;

public class HtmlTextBinding extends SplitItemBinding {

	// runtime
	public long dirtyFlags = -1L;

	public HtmlTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
	}

	private HtmlTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 is the label, slot 0 the layout and slot 1 the value view; the superclass holds
		// all three.
		super(bindingComponent, root, 0, (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
		this.labelView.setTag(null);
		this.rootLayout.setTag(null);
		this.valueView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		CharSequence spannedLabel = null;
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String label = null;
		Typeface labelFont = null;
		String value = null;
		Typeface valueFont = null;
		FaqLiveDataHolder viewModel = this.itemViewModel;
		if ((dirtyFlags & 0x3L) != 0) {
			if (viewModel != null) {
				// liveFaqs is read only during a rebind. Nothing in this class sets a dirty bit
				// when it changes, so a new value shows only after setItemViewModel is called
				// again.
				value = ((Faq) viewModel.liveFaqs.getValue()).question;
				// Fonts are loaded only when a holder is present. With no holder, both typefaces
				// are passed to the views as null.
				labelFont = ResourcesCompat.getFont(AppSytezaBase.context, R.font.muli_regular);
				valueFont = ResourcesCompat.getFont(AppSytezaBase.context, R.font.muli_bold);
				label = ((Faq) viewModel.liveFaqs.getValue()).answer;
			}
			// Html.fromHtml turns the answer's markup into styled text. A missing answer gives
			// null, which clears the label.
			spannedLabel = label != null ? Html.fromHtml(label) : null;
		}
		// Text and typeface are written together for both views, so a holder change never leaves
		// one view with new text and an old font.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.labelView, spannedLabel);
			this.labelView.setTypeface(labelFont);
			TextViewBindingAdapter.setText(this.valueView, value);
			this.valueView.setTypeface(valueFont);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setItemViewModel(@Nullable FaqLiveDataHolder itemViewModel) {
		this.itemViewModel = itemViewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(27);
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}


}
