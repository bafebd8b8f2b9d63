package es.syteza.appbizum.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The group screen's header, which the app bar collapses as the content scrolls. */
public class CollapsibleLayout extends FrameLayout {
    public CollapsibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
