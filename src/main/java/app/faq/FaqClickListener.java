package app.faq;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Holds the Faq captured at bind time. Each bind installs a fresh instance for its row's item.
 */
public final class FaqClickListener implements View.OnClickListener {
    public final Function1<? super Faq, ?> listener;
    public final Faq faq;

    public FaqClickListener(Function1<? super Faq, ?> listener, Faq faq) {
        this.listener = listener;
        this.faq = faq;
    }

    @Override
    public final void onClick(View view) {
        listener.invoke(faq);
    }
}
