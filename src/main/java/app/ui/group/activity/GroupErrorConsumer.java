package app.ui.group.activity;

import kotlin.jvm.internal.Intrinsics;
import app.base.BaseViewModel;

/**
 * Forwards each emitted error to the group view model's shared error handling.
 */
public final class GroupErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final GroupViewModel viewModel;

    @Override
    public void a(Object o) {
        // Any item that is not a Throwable fails this cast.
        Throwable error = (Throwable) o;
        BaseViewModel model = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        model.handleError(error);
    }

    public GroupErrorConsumer(GroupViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
