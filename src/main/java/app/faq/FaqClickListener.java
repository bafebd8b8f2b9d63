package app.faq;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Holds the item (a Faq, or a settings row's option) captured at bind time. Each bind installs a
 * fresh instance for its row's item.
 */
public final class FaqClickListener<T> implements View.OnClickListener {
    public final Function1<? super T, ?> listener;
    public final T faq;

    public FaqClickListener(Function1<? super T, ?> listener, T faq) {
        this.listener = listener;
        this.faq = faq;
    }

    @Override
    public final void onClick(View view) {
        listener.invoke(faq);
    }
}
