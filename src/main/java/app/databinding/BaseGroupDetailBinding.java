package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.confirmation.ConfirmationViewModel;

/**
 * Base for the group detail screen. It is built from nested bindings exposed as
 * confirmationButtonGoOnID, firstRow to fifthRow, confirmationOtpID and seventhRow.
 */
public abstract class BaseGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final ButtonBaseBinding confirmationButtonGoOnID;

  @NonNull
  public final ConfirmationBinding firstRow;

  @NonNull
  public final ConfirmationDaysBinding secondRow;

  @NonNull
  public final PeopleListBinding thirdRow;

  @NonNull
  public final PeopleListBaseBinding fourthRow;

  @NonNull
  public final ProfileBaseBinding fifthRow;

  @NonNull
  public final OtpInputBinding confirmationOtpID;

  @NonNull
  public final GroupListBinding seventhRow;

  @NonNull
  public final View progressView;

  @Bindable
  public ConfirmationViewModel mViewModel;

  public BaseGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonBaseBinding buttonBar, ConfirmationBinding container, ConfirmationDaysBinding daysView,
      PeopleListBinding dividerPeopleList, PeopleListBaseBinding footerOptions,
      ProfileBaseBinding listPeople, OtpInputBinding otpPin, GroupListBinding profileScroll,
      View progressFragment, View progressView, NestedScrollView progressWrapper,
      View rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters map to fields by position, so a row's field name says nothing about its parameter
    // name. progressFragment, progressWrapper and rootLayout are not kept.
    this.confirmationButtonGoOnID = buttonBar;
    this.firstRow = container;
    this.secondRow = daysView;
    this.thirdRow = dividerPeopleList;
    this.fourthRow = footerOptions;
    this.fifthRow = listPeople;
    this.confirmationOtpID = otpPin;
    this.seventhRow = profileScroll;
    this.progressView = progressView;
  }

  @Nullable
  public ConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ConfirmationViewModel viewModel);
}
