/*
 * Click callback that takes a Faq and, if it has a link, opens that link with an ACTION_VIEW
 * intent started from the held activity.
 */
package app.faq;

import android.content.Intent;
import android.net.Uri;

import es.syteza.appbizum.ui.settings.info_app_settings.help_syteza.FaqActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaqLinkOpener extends Lambda<Unit> implements Function1<Faq, Unit> {
    public final FaqActivity activity;

    public FaqLinkOpener(FaqActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Faq faq) {
        Intrinsics.checkNotNullParameter(faq, "faq");
        String link = faq.link;
        // With a null link nothing happens; the Unit return satisfies Function1.
        if (link != null) {
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(link));
            activity.startActivity(browserIntent);
        }
        return Unit.INSTANCE;
    }
}
