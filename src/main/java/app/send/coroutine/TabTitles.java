/*
 * Tab title string ids indexed by pager position: send at 0, request at 1.
 */
package app.send.coroutine;

import es.syteza.appbizum.R;

public final class TabTitles {
    public static final Integer[] TAB_TITLES = {R.string.tab_title_send, R.string.tab_title_request};
}
