/*
 * Maps Android layout resource ids to the data binding classes that wrap views inflated from those
 * layouts, for use by the androidx data binding framework. A static SparseIntArray, filled once
 * when the class loads, turns each R.layout id into a dense internal index from 1 to 85.
 * getDataBinder looks up that index, splits it into blocks of 50, and inside the matching switch
 * checks that the root view's tag is the exact expected string before building the binding. Layout
 * ids missing from the table give null rather than an error. collectDependencies adds the base
 * adapters mapper as one more mapper to consult.
 */
package es.syteza.appbizum;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AddExpenseBindingImpl;
import app.databinding.AddExpenseSummaryBinding2;
import app.databinding.TopBarBinding;
import app.databinding.LoginBinding;
import app.databinding.ConfirmationBinding2;
import app.databinding.ContactsListBinding2;
import app.databinding.MainContainerBindingImpl;
import app.databinding.TransactionDetailBinding;
import app.databinding.EditExpenseSummaryBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.MainFragmentBinding;
import app.databinding.ExpenseDetailBinding2;
import app.databinding.FingerprintLoginBinding;
import app.databinding.GroupBindingImpl;
import app.databinding.GroupMembersBindingImpl;
import app.databinding.AppBarListBinding;
import app.databinding.GroupsErrorBinding;
import app.databinding.GroupsSuccessButtonsBinding;
import app.databinding.LoginWebViewBinding;
import app.databinding.UnsubscribeBindingImpl;
import app.databinding.UserDataBinding;
import app.databinding.DonateBinding;
import app.databinding.SettleAccountBinding2;
import app.databinding.ToolbarInfoAppBinding;
import app.databinding.SplitExpenseBinding2;
import app.databinding.ConfirmationButtonBinding;
import app.databinding.ConfirmationBindingImpl;
import app.databinding.ConfirmationDaysBindingImpl;
import app.databinding.PeopleErroneusBinding;
import app.databinding.PeopleListBinding2;
import app.databinding.GroupSuccessInfoBinding;
import app.databinding.OtpLayoutBinding;
import app.databinding.PeopleSytezaBindingImpl;
import app.databinding.MultipleOperationBinding;
import app.databinding.ActivityItemBinding;
import app.databinding.CardActionBinding;
import app.databinding.CreateGroupBinding;
import app.databinding.CreateExpenseBinding;
import app.databinding.CreateGroupBinding2;
import app.databinding.RecyclerViewBindingImpl;
import app.databinding.ExpenseTotalBindingImpl;
import app.databinding.ActionButtonBinding;
import app.databinding.FragmentGroupActivityBinding;
import app.databinding.GroupsFragmentBinding;
import app.databinding.LeaveGroupBinding;
import app.databinding.GroupListBindingImpl;
import app.databinding.SettleAccountBinding;
import app.databinding.GroupAccountBinding;
import app.databinding.SearchListBinding;
import app.databinding.OperationsBinding;
import app.databinding.PendingDebtsContactBinding;
import app.databinding.AmountProgressBinding;
import app.databinding.ContactRemoveBindingImpl;
import app.databinding.ContactRemoveBindingImpl2;
import app.databinding.ExpenseRemoveBinding;
import app.databinding.RecyclerViewBinding2;
import app.databinding.SharesFragmentBinding;
import app.databinding.SummaryBinding;
import app.databinding.ItemStatusBindingImpl;
import app.databinding.OperationItemBinding3;
import app.databinding.ActionItemBinding;
import app.databinding.ContactItemBinding3;
import app.databinding.ItemLabelBinding;
import app.databinding.HtmlTextBinding;
import app.databinding.TitleDetailBinding;
import app.databinding.OperationItemBinding;
import app.databinding.OptionSettingBindingImpl;
import app.databinding.SwitchRowBinding;
import app.databinding.VersionBinding;
import app.databinding.DateItemBinding;
import app.databinding.DebtContactBinding;
import app.databinding.ContactItemBindingImpl;
import app.databinding.DebtContactBinding2;
import app.databinding.DebtItemBinding;
import app.databinding.ExpenseItemBinding2;
import app.databinding.ItemGroupAccountBinding;
import app.databinding.GroupSummaryBinding;
import app.databinding.ContactItemBinding4;
import app.databinding.ListItemGroupContactBinding;
import app.databinding.HiddenGroupsBinding;
import app.databinding.PaymentBinding;
import app.databinding.GroupSettingsBinding;
import app.databinding.ContactDebtItemBinding;
import app.databinding.DebtShareBinding;
import app.databinding.OperationItemBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * A subclass of DataBinderMapper that answers only for the layouts in its own table. It keeps no
 * per-instance state: every method reads the shared static table, so callers need no call order
 * beyond normal class initialization, and any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as a layout it does not handle. Any renumbering must keep every
   * value positive and unique, or two layouts would reach the same switch case.
   */
  private static final int LAYOUT_ACTIVITYADDEXPENSE = 1;

  /**
   * The indices are consecutive, so each one also fixes its block in getDataBinder. Index 2 gives
   * (2 - 1) / 50 = 0 and is handled by the first switch.
   */
  private static final int LAYOUT_ACTIVITYADDEXPENSESUMMARY = 2;

  private static final int LAYOUT_ACTIVITYADDITIONALCONTENT = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPASS = 4;

  /**
   * These values are only switch labels and table values, so changing one means changing both its
   * put and its case. They never leave this class.
   */
  private static final int LAYOUT_ACTIVITYCONFIRMATION = 5;

  private static final int LAYOUT_ACTIVITYCONTACTSLIST = 6;

  private static final int LAYOUT_ACTIVITYCREATEGROUP = 7;

  private static final int LAYOUT_ACTIVITYDETAILOPERATION = 8;

  private static final int LAYOUT_ACTIVITYEDITEXPENSESUMMARY = 9;

  private static final int LAYOUT_ACTIVITYEDITGROUP = 10;

  private static final int LAYOUT_ACTIVITYENVIARSOLICITAR = 11;

  private static final int LAYOUT_ACTIVITYEXPENSEDETAIL = 12;

  private static final int LAYOUT_ACTIVITYFINGERPRINT = 13;

  private static final int LAYOUT_ACTIVITYGROUP = 14;

  private static final int LAYOUT_ACTIVITYGROUPMEMBERS = 15;

  private static final int LAYOUT_ACTIVITYGROUPSETTINGS = 16;

  private static final int LAYOUT_ACTIVITYGROUPSERROR = 17;

  private static final int LAYOUT_ACTIVITYGROUPSSUCCESS = 18;

  private static final int LAYOUT_ACTIVITYLOGIN = 19;

  private static final int LAYOUT_ACTIVITYMANAGEMENTACCOUNTBIZUM = 20;

  private static final int LAYOUT_ACTIVITYMYDATABIZUM = 21;

  private static final int LAYOUT_ACTIVITYSENDONG = 22;

  private static final int LAYOUT_ACTIVITYSETTLEACCOUNT = 23;

  private static final int LAYOUT_ACTIVITYSETUPACCESSTOAPP = 24;

  /**
   * Index 25 sits in block 0, since (25 - 1) / 50 = 0. Any index from 1 to 50 must have its case
   * in the first switch.
   */
  private static final int LAYOUT_ACTIVITYSPLITEXPENSE = 25;

  private static final int LAYOUT_CONFIRMATIONBUTTONGOON = 26;

  private static final int LAYOUT_CONFIRMATIONCOMMISSIONS = 27;

  private static final int LAYOUT_CONFIRMATIONDAYS = 28;

  private static final int LAYOUT_CONFIRMATIONERRONEUSUSER = 29;

  private static final int LAYOUT_CONFIRMATIONNOREGISTERUSERS = 30;

  private static final int LAYOUT_CONFIRMATIONONG = 31;

  private static final int LAYOUT_CONFIRMATIONOTP = 32;

  private static final int LAYOUT_CONFIRMATIONREGISTERUSERS = 33;

  private static final int LAYOUT_DETAILOPERATIONMULTIPLE = 34;

  private static final int LAYOUT_DETAILOPERATIONSIMPLE = 35;

  /**
   * Index 36. A layout is only recognised when three things agree: this constant, its put in the
   * static block, and a case in the switch for its block.
   */
  private static final int LAYOUT_FRAGMENTBASECUSTOMDIALOG = 36;

  private static final int LAYOUT_FRAGMENTCREATEGROUPFORM = 37;

  private static final int LAYOUT_FRAGMENTCREATEGROUPSUMMARY = 38;

  private static final int LAYOUT_FRAGMENTEDITGROUPFORM = 39;

  private static final int LAYOUT_FRAGMENTEQUALLYDISTRIBUTION = 40;

  private static final int LAYOUT_FRAGMENTEXACTDISTRIBUTION = 41;

  private static final int LAYOUT_FRAGMENTFINGERPRINTDIALOG = 42;

  private static final int LAYOUT_FRAGMENTGROUPACTIVITY = 43;

  private static final int LAYOUT_FRAGMENTGROUPSLIST = 44;

  private static final int LAYOUT_FRAGMENTLEAVEGROUPDIALOG = 45;

  private static final int LAYOUT_FRAGMENTMAIN = 46;

  private static final int LAYOUT_FRAGMENTMAXAMOUNTACCOUNTDIALOG = 47;

  private static final int LAYOUT_FRAGMENTMINAMOUNTACCOUNTDIALOG = 48;

  private static final int LAYOUT_FRAGMENTONGS = 49;

  /**
   * Index 50 is the last one sent to block 0, because (50 - 1) / 50 = 0. If a new layout is
   * inserted before it, it shifts to 51 and its case must move to the second switch.
   */
  private static final int LAYOUT_FRAGMENTOPERATIONS = 50;

  /**
   * The first index in block 1, because (51 - 1) / 50 = 1. All indices from here to 85 are handled
   * by the second switch.
   */
  private static final int LAYOUT_FRAGMENTOUTSTANDINGDEBTDIALOG = 51;

  private static final int LAYOUT_FRAGMENTPERCENTAGEDISTRIBUTION = 52;

  private static final int LAYOUT_FRAGMENTPICKIMAGEDIALOG = 53;

  private static final int LAYOUT_FRAGMENTREMOVECONTACTDIALOG = 54;

  private static final int LAYOUT_FRAGMENTREMOVEEXPENSEDIALOG = 55;

  private static final int LAYOUT_FRAGMENTSETTLEACCOUNTS = 56;

  private static final int LAYOUT_FRAGMENTSHAREDISTRIBUTION = 57;

  private static final int LAYOUT_HEADERRECYCLER = 58;

  private static final int LAYOUT_ITEMCONTACT = 59;

  private static final int LAYOUT_ITEMCONTACTCONFIRMATION = 60;

  private static final int LAYOUT_ITEMCONTACTDETAILMULIPLE = 61;

  private static final int LAYOUT_ITEMCONTACTSELECTED = 62;

  private static final int LAYOUT_ITEMCONTACTSENDREQUEST = 63;

  private static final int LAYOUT_ITEMFAQ = 64;

  private static final int LAYOUT_ITEMONG = 65;

  /**
   * Index 66 gives (66 - 1) / 50 = 1, so its case is found in the second switch, not the first.
   */
  private static final int LAYOUT_ITEMOPERATION = 66;

  private static final int LAYOUT_ITEMSETTINGSNORMAL = 67;

  private static final int LAYOUT_ITEMSETTINGSTOUCH = 68;

  private static final int LAYOUT_ITEMSETTINGSVERSION = 69;

  private static final int LAYOUT_LISTITEMACTIVITYMONTHSEPARATOR = 70;

  private static final int LAYOUT_LISTITEMADDEXPENSESUMMARYCONTACT = 71;

  private static final int LAYOUT_LISTITEMCREATEGROUPCONTACT = 72;

  private static final int LAYOUT_LISTITEMEQUALLYDISTRIBUTIONCONTACT = 73;

  private static final int LAYOUT_LISTITEMEXACTDISTRIBUTIONCONTACT = 74;

  private static final int LAYOUT_LISTITEMEXPENSEACTIVITY = 75;

  private static final int LAYOUT_LISTITEMGROUP = 76;

  private static final int LAYOUT_LISTITEMGROUPACCOUNT = 77;

  private static final int LAYOUT_LISTITEMGROUPCONTACT = 78;

  private static final int LAYOUT_LISTITEMGROUPCONTACTBADGE = 79;

  private static final int LAYOUT_LISTITEMGROUPHIDDENMESSAGE = 80;

  private static final int LAYOUT_LISTITEMGROUPPAYMENTACTIVITY = 81;

  private static final int LAYOUT_LISTITEMGROUPSETTINGS = 82;

  private static final int LAYOUT_LISTITEMPERCENTAGEDISTRIBUTIONCONTACT = 83;

  private static final int LAYOUT_LISTITEMSHAREDISTRIBUTIONCONTACT = 84;

  /**
   * The highest index, which matches the table capacity of 85. An index of 101 or more would give
   * block 2, and getDataBinder has no branch for block 2, so such a layout would get null.
   */
  private static final int LAYOUT_TRANSACTIONDETAILITEM = 85;

  /**
   * Keyed by R.layout resource id, with the internal index as the value. It is created with room
   * for 85 entries, one per constant, so it does not grow while being filled. It is public, static
   * and mutable and is shared by all instances, so a put made anywhere else would change which
   * layouts getDataBinder accepts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // Runs once when the class is initialised, before any lookup can happen. Each put links a
    // resource id to its index. If two puts used the same resource id, the later one would
    // overwrite the earlier. A layout that has a switch case but no put here is never bound,
    // because its lookup returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_expense, LAYOUT_ACTIVITYADDEXPENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_expense_summary, LAYOUT_ACTIVITYADDEXPENSESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_additional_content, LAYOUT_ACTIVITYADDITIONALCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pass, LAYOUT_ACTIVITYCHANGEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirmation, LAYOUT_ACTIVITYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contacts_list, LAYOUT_ACTIVITYCONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_group, LAYOUT_ACTIVITYCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_operation, LAYOUT_ACTIVITYDETAILOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_expense_summary, LAYOUT_ACTIVITYEDITEXPENSESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_group, LAYOUT_ACTIVITYEDITGROUP);
    // The resource name and the constant name are matched only by this put. The switch below
    // compares tags against the resource name, not the constant name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enviar_solicitar, LAYOUT_ACTIVITYENVIARSOLICITAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expense_detail, LAYOUT_ACTIVITYEXPENSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fingerprint, LAYOUT_ACTIVITYFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group, LAYOUT_ACTIVITYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_members, LAYOUT_ACTIVITYGROUPMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_settings, LAYOUT_ACTIVITYGROUPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_groups_error, LAYOUT_ACTIVITYGROUPSERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_groups_success, LAYOUT_ACTIVITYGROUPSSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_management_account_syteza, LAYOUT_ACTIVITYMANAGEMENTACCOUNTBIZUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_data_syteza, LAYOUT_ACTIVITYMYDATABIZUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_ong, LAYOUT_ACTIVITYSENDONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settle_account, LAYOUT_ACTIVITYSETTLEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup_access_to_app, LAYOUT_ACTIVITYSETUPACCESSTOAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split_expense, LAYOUT_ACTIVITYSPLITEXPENSE);
    // From here on, the resource names no longer start with activity_, but they still get indices
    // in the same sequence, 26 onwards.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_button_go_on, LAYOUT_CONFIRMATIONBUTTONGOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_commissions, LAYOUT_CONFIRMATIONCOMMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_days, LAYOUT_CONFIRMATIONDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_erroneus_user, LAYOUT_CONFIRMATIONERRONEUSUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_no_register_users, LAYOUT_CONFIRMATIONNOREGISTERUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_ong, LAYOUT_CONFIRMATIONONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_otp, LAYOUT_CONFIRMATIONOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_register_users, LAYOUT_CONFIRMATIONREGISTERUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_operation_multiple, LAYOUT_DETAILOPERATIONMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_operation_simple, LAYOUT_DETAILOPERATIONSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_custom_dialog, LAYOUT_FRAGMENTBASECUSTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_group_form, LAYOUT_FRAGMENTCREATEGROUPFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_group_summary, LAYOUT_FRAGMENTCREATEGROUPSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_group_form, LAYOUT_FRAGMENTEDITGROUPFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equally_distribution, LAYOUT_FRAGMENTEQUALLYDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exact_distribution, LAYOUT_FRAGMENTEXACTDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fingerprint_dialog, LAYOUT_FRAGMENTFINGERPRINTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_activity, LAYOUT_FRAGMENTGROUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groups_list, LAYOUT_FRAGMENTGROUPSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leave_group_dialog, LAYOUT_FRAGMENTLEAVEGROUPDIALOG);
    // fragment_main gets index 46, which falls in block 0 because (46 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_max_amount_account_dialog, LAYOUT_FRAGMENTMAXAMOUNTACCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_min_amount_account_dialog, LAYOUT_FRAGMENTMINAMOUNTACCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ongs, LAYOUT_FRAGMENTONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operations, LAYOUT_FRAGMENTOPERATIONS);
    // The first put whose index, 51, falls in block 1, because (51 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_outstanding_debt_dialog, LAYOUT_FRAGMENTOUTSTANDINGDEBTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_percentage_distribution, LAYOUT_FRAGMENTPERCENTAGEDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_image_dialog, LAYOUT_FRAGMENTPICKIMAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remove_contact_dialog, LAYOUT_FRAGMENTREMOVECONTACTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remove_expense_dialog, LAYOUT_FRAGMENTREMOVEEXPENSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settle_accounts, LAYOUT_FRAGMENTSETTLEACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_distribution, LAYOUT_FRAGMENTSHAREDISTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_recycler, LAYOUT_HEADERRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_confirmation, LAYOUT_ITEMCONTACTCONFIRMATION);
    // The resource name is used exactly as spelled in the layout file. The tag literal in its
    // switch case must use the same spelling, or the tag check would always fail.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_detail_muliple, LAYOUT_ITEMCONTACTDETAILMULIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_selected, LAYOUT_ITEMCONTACTSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_send_request, LAYOUT_ITEMCONTACTSENDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq, LAYOUT_ITEMFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ong, LAYOUT_ITEMONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_operation, LAYOUT_ITEMOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_normal, LAYOUT_ITEMSETTINGSNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_touch, LAYOUT_ITEMSETTINGSTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_version, LAYOUT_ITEMSETTINGSVERSION);
    // Index 70 gives (70 - 1) / 50 = 1, so this layout is handled by the second switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_activity_month_separator, LAYOUT_LISTITEMACTIVITYMONTHSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_add_expense_summary_contact, LAYOUT_LISTITEMADDEXPENSESUMMARYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_create_group_contact, LAYOUT_LISTITEMCREATEGROUPCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_equally_distribution_contact, LAYOUT_LISTITEMEQUALLYDISTRIBUTIONCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_exact_distribution_contact, LAYOUT_LISTITEMEXACTDISTRIBUTIONCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_expense_activity, LAYOUT_LISTITEMEXPENSEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_group, LAYOUT_LISTITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_group_account, LAYOUT_LISTITEMGROUPACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_group_contact, LAYOUT_LISTITEMGROUPCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_group_contact_badge, LAYOUT_LISTITEMGROUPCONTACTBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_group_hidden_message, LAYOUT_LISTITEMGROUPHIDDENMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_group_payment_activity, LAYOUT_LISTITEMGROUPPAYMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_group_settings, LAYOUT_LISTITEMGROUPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_percentage_distribution_contact, LAYOUT_LISTITEMPERCENTAGEDISTRIBUTIONCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_share_distribution_contact, LAYOUT_LISTITEMSHAREDISTRIBUTIONCONTACT);
    // The last of the 85 puts. The table now holds one entry for each constant above, and nothing
    // else in the shown code adds entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_detail_item, LAYOUT_TRANSACTIONDETAILITEM);
  }

  /**
   * Gives the binding for one root view. The resource id is turned into an internal index through
   * the table; index 0 means an unknown layout and leads straight to null. For a known layout, the
   * view's tag must not be null. The index then picks a block and a switch case, and that case
   * compares the tag with one exact string. A match builds the binding; a mismatch throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for ids not in the table, for example a layout this mapper does
    // not cover. That is why the next test uses > 0 instead of a separate contains check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown id the method returns null instead of throwing, so a caller that combines
    // several mappers can try the next one.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is known to be in the table, so a view from an
      // unknown layout with no tag ends at the null return instead of this exception.
      final Object tag = view.getTag();
      // A null tag is rejected once here, before any switch. Even without this test, the equals
      // checks below would return false for null, but they would then throw the per-layout
      // IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are dispatched in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Indices 1 to 50 are handled here. The switch has no default, so an index in this range
      // with no case would leave it, fail the block == 1 test below, and end at return null.
      if(block == 0) {
        switch(localizedLayoutId) {
          // Every case follows one pattern: it accepts only the tag "layout/<resource name>_0" and
          // throws for any other value. So a view that carries another layout's tag, or the same
          // name with a different suffix, is rejected instead of being bound as the wrong type.
          case  LAYOUT_ACTIVITYADDEXPENSE: {
            // The string literal is the receiver of equals, so the test works whatever type the
            // tag is. A tag that is not a String simply compares unequal and leads to the throw.
            if ("layout/activity_add_expense_0".equals(tag)) {
              // The binding is built from the component and the root view passed in. It is
              // returned as a ViewDataBinding, so a caller that casts it must expect
              // AddExpenseBindingImpl for this layout.
              return new AddExpenseBindingImpl(bindingComponent, view);
            }
            // The message includes the tag received, so a view inflated from one layout and passed
            // with another layout's id can be traced from the exception alone.
            throw new IllegalArgumentException("The tag for activity_add_expense is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYADDEXPENSESUMMARY: {
            if ("layout/activity_add_expense_summary_0".equals(tag)) {
              return new AddExpenseSummaryBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_expense_summary is invalid. Received: " + tag);
          }
          // Case 3. The class built here is fixed by this case, not by the layout name; the caller
          // gets a TopBarBinding for activity_additional_content.
          case  LAYOUT_ACTIVITYADDITIONALCONTENT: {
            if ("layout/activity_additional_content_0".equals(tag)) {
              return new TopBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_additional_content is invalid. Received: " + tag);
          }
          // Case 4 returns a LoginBinding for activity_change_pass. The class is picked only by
          // the index, so swapping two classes between cases would give callers the wrong binding
          // type without any error here.
          case  LAYOUT_ACTIVITYCHANGEPASS: {
            if ("layout/activity_change_pass_0".equals(tag)) {
              return new LoginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_pass is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONFIRMATION: {
            if ("layout/activity_confirmation_0".equals(tag)) {
              return new ConfirmationBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_confirmation is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONTACTSLIST: {
            if ("layout/activity_contacts_list_0".equals(tag)) {
              return new ContactsListBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_contacts_list is invalid. Received: " + tag);
          }
          // Case 7 for activity_create_group. It checks its tag exactly like the cases around it;
          // only the literal and the class built differ.
          case  LAYOUT_ACTIVITYCREATEGROUP: {
            if ("layout/activity_create_group_0".equals(tag)) {
              return new MainContainerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_create_group is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDETAILOPERATION: {
            if ("layout/activity_detail_operation_0".equals(tag)) {
              return new TransactionDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_detail_operation is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITEXPENSESUMMARY: {
            if ("layout/activity_edit_expense_summary_0".equals(tag)) {
              return new EditExpenseSummaryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_expense_summary is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITGROUP: {
            if ("layout/activity_edit_group_0".equals(tag)) {
              return new FragmentContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_group is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYENVIARSOLICITAR: {
            if ("layout/activity_enviar_solicitar_0".equals(tag)) {
              return new MainFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_enviar_solicitar is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEXPENSEDETAIL: {
            if ("layout/activity_expense_detail_0".equals(tag)) {
              return new ExpenseDetailBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_expense_detail is invalid. Received: " + tag);
          }
          // Case 13. A view inflated from activity_fingerprint but carrying any other tag string
          // ends at the throw below, not at the null return.
          case  LAYOUT_ACTIVITYFINGERPRINT: {
            if ("layout/activity_fingerprint_0".equals(tag)) {
              return new FingerprintLoginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_fingerprint is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGROUP: {
            if ("layout/activity_group_0".equals(tag)) {
              return new GroupBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_group is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGROUPMEMBERS: {
            if ("layout/activity_group_members_0".equals(tag)) {
              return new GroupMembersBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_group_members is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGROUPSETTINGS: {
            if ("layout/activity_group_settings_0".equals(tag)) {
              return new AppBarListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_group_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGROUPSERROR: {
            if ("layout/activity_groups_error_0".equals(tag)) {
              return new GroupsErrorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_groups_error is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGROUPSSUCCESS: {
            if ("layout/activity_groups_success_0".equals(tag)) {
              return new GroupsSuccessButtonsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_groups_success is invalid. Received: " + tag);
          }
          // Case 19 for activity_login. The binding is only built after the tag matches, so a
          // rejected view is left unchanged.
          case  LAYOUT_ACTIVITYLOGIN: {
            if ("layout/activity_login_0".equals(tag)) {
              return new LoginWebViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMANAGEMENTACCOUNTBIZUM: {
            if ("layout/activity_management_account_syteza_0".equals(tag)) {
              return new UnsubscribeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_management_account_syteza is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYDATABIZUM: {
            if ("layout/activity_my_data_syteza_0".equals(tag)) {
              return new UserDataBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_data_syteza is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSENDONG: {
            if ("layout/activity_send_ong_0".equals(tag)) {
              return new DonateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_send_ong is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSETTLEACCOUNT: {
            if ("layout/activity_settle_account_0".equals(tag)) {
              return new SettleAccountBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_settle_account is invalid. Received: " + tag);
          }
          // Case 24. Like every case, it either returns or throws, so control never falls through
          // into the next case label.
          case  LAYOUT_ACTIVITYSETUPACCESSTOAPP: {
            if ("layout/activity_setup_access_to_app_0".equals(tag)) {
              return new ToolbarInfoAppBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_setup_access_to_app is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSPLITEXPENSE: {
            if ("layout/activity_split_expense_0".equals(tag)) {
              return new SplitExpenseBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_split_expense is invalid. Received: " + tag);
          }
          // Case 26, the first in this switch whose layout name does not start with activity_. The
          // block arithmetic does not depend on names: (26 - 1) / 50 = 0.
          case  LAYOUT_CONFIRMATIONBUTTONGOON: {
            if ("layout/confirmation_button_go_on_0".equals(tag)) {
              return new ConfirmationButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for confirmation_button_go_on is invalid. Received: " + tag);
          }
          case  LAYOUT_CONFIRMATIONCOMMISSIONS: {
            if ("layout/confirmation_commissions_0".equals(tag)) {
              return new ConfirmationBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for confirmation_commissions is invalid. Received: " + tag);
          }
          case  LAYOUT_CONFIRMATIONDAYS: {
            if ("layout/confirmation_days_0".equals(tag)) {
              return new ConfirmationDaysBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for confirmation_days is invalid. Received: " + tag);
          }
          case  LAYOUT_CONFIRMATIONERRONEUSUSER: {
            if ("layout/confirmation_erroneus_user_0".equals(tag)) {
              return new PeopleErroneusBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for confirmation_erroneus_user is invalid. Received: " + tag);
          }
          // Case 30 builds PeopleListBinding2. The exception text repeats the resource name so it
          // can be matched against the tag literal above.
          case  LAYOUT_CONFIRMATIONNOREGISTERUSERS: {
            if ("layout/confirmation_no_register_users_0".equals(tag)) {
              return new PeopleListBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for confirmation_no_register_users is invalid. Received: " + tag);
          }
          case  LAYOUT_CONFIRMATIONONG: {
            if ("layout/confirmation_ong_0".equals(tag)) {
              return new GroupSuccessInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for confirmation_ong is invalid. Received: " + tag);
          }
          case  LAYOUT_CONFIRMATIONOTP: {
            if ("layout/confirmation_otp_0".equals(tag)) {
              return new OtpLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for confirmation_otp is invalid. Received: " + tag);
          }
          case  LAYOUT_CONFIRMATIONREGISTERUSERS: {
            if ("layout/confirmation_register_users_0".equals(tag)) {
              return new PeopleSytezaBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for confirmation_register_users is invalid. Received: " + tag);
          }
          // Case 34. A detail layout with the same name shape but a different resource name would
          // need its own constant, put and case to be bound.
          case  LAYOUT_DETAILOPERATIONMULTIPLE: {
            if ("layout/detail_operation_multiple_0".equals(tag)) {
              return new MultipleOperationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for detail_operation_multiple is invalid. Received: " + tag);
          }
          case  LAYOUT_DETAILOPERATIONSIMPLE: {
            if ("layout/detail_operation_simple_0".equals(tag)) {
              return new ActivityItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for detail_operation_simple is invalid. Received: " + tag);
          }
          // Case 36 builds a CardActionBinding for fragment_base_custom_dialog. Callers get the
          // class chosen here, whatever the layout name suggests.
          case  LAYOUT_FRAGMENTBASECUSTOMDIALOG: {
            if ("layout/fragment_base_custom_dialog_0".equals(tag)) {
              return new CardActionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_base_custom_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCREATEGROUPFORM: {
            if ("layout/fragment_create_group_form_0".equals(tag)) {
              return new CreateGroupBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_create_group_form is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCREATEGROUPSUMMARY: {
            if ("layout/fragment_create_group_summary_0".equals(tag)) {
              return new CreateExpenseBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_create_group_summary is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEDITGROUPFORM: {
            if ("layout/fragment_edit_group_form_0".equals(tag)) {
              return new CreateGroupBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_group_form is invalid. Received: " + tag);
          }
          // Case 40. Its tag literal uses the full resource name plus the _0 suffix, and the same
          // pattern holds for each case.
          case  LAYOUT_FRAGMENTEQUALLYDISTRIBUTION: {
            if ("layout/fragment_equally_distribution_0".equals(tag)) {
              return new RecyclerViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_equally_distribution is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEXACTDISTRIBUTION: {
            if ("layout/fragment_exact_distribution_0".equals(tag)) {
              return new ExpenseTotalBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_exact_distribution is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFINGERPRINTDIALOG: {
            if ("layout/fragment_fingerprint_dialog_0".equals(tag)) {
              return new ActionButtonBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fingerprint_dialog is invalid. Received: " + tag);
          }
          // Case 43. Its resource name is fragment_group_activity; the similar activity_group is a
          // separate entry, case 14, with its own tag literal.
          case  LAYOUT_FRAGMENTGROUPACTIVITY: {
            if ("layout/fragment_group_activity_0".equals(tag)) {
              return new FragmentGroupActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_group_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTGROUPSLIST: {
            if ("layout/fragment_groups_list_0".equals(tag)) {
              return new GroupsFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_groups_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLEAVEGROUPDIALOG: {
            if ("layout/fragment_leave_group_dialog_0".equals(tag)) {
              return new LeaveGroupBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_leave_group_dialog is invalid. Received: " + tag);
          }
          // Case 46, fragment_main. It builds GroupListBindingImpl after an exact tag match.
          case  LAYOUT_FRAGMENTMAIN: {
            if ("layout/fragment_main_0".equals(tag)) {
              return new GroupListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMAXAMOUNTACCOUNTDIALOG: {
            if ("layout/fragment_max_amount_account_dialog_0".equals(tag)) {
              return new SettleAccountBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_max_amount_account_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMINAMOUNTACCOUNTDIALOG: {
            if ("layout/fragment_min_amount_account_dialog_0".equals(tag)) {
              return new GroupAccountBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_min_amount_account_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONGS: {
            if ("layout/fragment_ongs_0".equals(tag)) {
              return new SearchListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ongs is invalid. Received: " + tag);
          }
          // Case 50, the last label in block 0. Index 51 would give (51 - 1) / 50 = 1 and skip
          // this switch entirely, so adding a case for it here would never run.
          case  LAYOUT_FRAGMENTOPERATIONS: {
            if ("layout/fragment_operations_0".equals(tag)) {
              return new OperationsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_operations is invalid. Received: " + tag);
          }
        }
      }
      // Reached when block is 1, meaning indices 51 to 85. It is also reached when block 0's
      // switch found no matching case, but then block is still 0, this test fails, and control
      // goes to return null. For index 59, (59 - 1) / 50 = 1.
      if(block == 1) {
        switch(localizedLayoutId) {
          // Index 51, the first in this block. Moving a layout across the 50 boundary means moving
          // its case to the other switch as well, or lookups for it return null.
          case  LAYOUT_FRAGMENTOUTSTANDINGDEBTDIALOG: {
            if ("layout/fragment_outstanding_debt_dialog_0".equals(tag)) {
              return new PendingDebtsContactBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_outstanding_debt_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPERCENTAGEDISTRIBUTION: {
            if ("layout/fragment_percentage_distribution_0".equals(tag)) {
              return new AmountProgressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_percentage_distribution is invalid. Received: " + tag);
          }
          // Case 53 builds ContactRemoveBindingImpl for fragment_pick_image_dialog. The next case,
          // 54, builds a different class, ContactRemoveBindingImpl2; the two are told apart only
          // by index and tag.
          case  LAYOUT_FRAGMENTPICKIMAGEDIALOG: {
            if ("layout/fragment_pick_image_dialog_0".equals(tag)) {
              return new ContactRemoveBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pick_image_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREMOVECONTACTDIALOG: {
            if ("layout/fragment_remove_contact_dialog_0".equals(tag)) {
              return new ContactRemoveBindingImpl2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_remove_contact_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTREMOVEEXPENSEDIALOG: {
            if ("layout/fragment_remove_expense_dialog_0".equals(tag)) {
              return new ExpenseRemoveBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_remove_expense_dialog is invalid. Received: " + tag);
          }
          // Case 56. Like every case in this switch, it is only reached after the null-tag check,
          // so the equals call always gets a real tag.
          case  LAYOUT_FRAGMENTSETTLEACCOUNTS: {
            if ("layout/fragment_settle_accounts_0".equals(tag)) {
              return new RecyclerViewBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_settle_accounts is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSHAREDISTRIBUTION: {
            if ("layout/fragment_share_distribution_0".equals(tag)) {
              return new SharesFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_share_distribution is invalid. Received: " + tag);
          }
          // Case 58 for header_recycler. A tag that names a different layout fails the comparison
          // even though the view has a tag.
          case  LAYOUT_HEADERRECYCLER: {
            if ("layout/header_recycler_0".equals(tag)) {
              return new SummaryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for header_recycler is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCONTACT: {
            if ("layout/item_contact_0".equals(tag)) {
              return new ItemStatusBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCONTACTCONFIRMATION: {
            if ("layout/item_contact_confirmation_0".equals(tag)) {
              return new OperationItemBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_contact_confirmation is invalid. Received: " + tag);
          }
          // Case 61. The tag literal keeps the resource name as it is spelled, with "muliple", to
          // match the table entry and the tag on the view.
          case  LAYOUT_ITEMCONTACTDETAILMULIPLE: {
            if ("layout/item_contact_detail_muliple_0".equals(tag)) {
              return new ActionItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_contact_detail_muliple is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCONTACTSELECTED: {
            if ("layout/item_contact_selected_0".equals(tag)) {
              return new ContactItemBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_contact_selected is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCONTACTSENDREQUEST: {
            if ("layout/item_contact_send_request_0".equals(tag)) {
              return new ItemLabelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_contact_send_request is invalid. Received: " + tag);
          }
          // Case 64 builds HtmlTextBinding for item_faq once the tag matches exactly.
          case  LAYOUT_ITEMFAQ: {
            if ("layout/item_faq_0".equals(tag)) {
              return new HtmlTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMONG: {
            if ("layout/item_ong_0".equals(tag)) {
              return new TitleDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_ong is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMOPERATION: {
            if ("layout/item_operation_0".equals(tag)) {
              return new OperationItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_operation is invalid. Received: " + tag);
          }
          // Cases 67, 68 and 69 are three item_settings layouts. Each has its own tag literal and
          // binding class, so a view from one cannot be bound as another.
          case  LAYOUT_ITEMSETTINGSNORMAL: {
            if ("layout/item_settings_normal_0".equals(tag)) {
              return new OptionSettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_settings_normal is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSETTINGSTOUCH: {
            if ("layout/item_settings_touch_0".equals(tag)) {
              return new SwitchRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_settings_touch is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSETTINGSVERSION: {
            if ("layout/item_settings_version_0".equals(tag)) {
              return new VersionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_settings_version is invalid. Received: " + tag);
          }
          // Case 70. (70 - 1) / 50 = 1, which is why this case is in the second switch.
          case  LAYOUT_LISTITEMACTIVITYMONTHSEPARATOR: {
            if ("layout/list_item_activity_month_separator_0".equals(tag)) {
              return new DateItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_activity_month_separator is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMADDEXPENSESUMMARYCONTACT: {
            if ("layout/list_item_add_expense_summary_contact_0".equals(tag)) {
              return new DebtContactBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_add_expense_summary_contact is invalid. Received: " + tag);
          }
          // Case 72 builds ContactItemBindingImpl. Several contact-row layouts nearby build
          // different classes, so callers must cast according to the layout they inflated.
          case  LAYOUT_LISTITEMCREATEGROUPCONTACT: {
            if ("layout/list_item_create_group_contact_0".equals(tag)) {
              return new ContactItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_create_group_contact is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMEQUALLYDISTRIBUTIONCONTACT: {
            if ("layout/list_item_equally_distribution_contact_0".equals(tag)) {
              return new DebtContactBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_equally_distribution_contact is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMEXACTDISTRIBUTIONCONTACT: {
            if ("layout/list_item_exact_distribution_contact_0".equals(tag)) {
              return new DebtItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_exact_distribution_contact is invalid. Received: " + tag);
          }
          // Case 75 for list_item_expense_activity. As elsewhere, the thrown message names the
          // layout and includes the tag received.
          case  LAYOUT_LISTITEMEXPENSEACTIVITY: {
            if ("layout/list_item_expense_activity_0".equals(tag)) {
              return new ExpenseItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_expense_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMGROUP: {
            if ("layout/list_item_group_0".equals(tag)) {
              return new GroupSummaryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_group is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMGROUPACCOUNT: {
            if ("layout/list_item_group_account_0".equals(tag)) {
              return new ItemGroupAccountBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_group_account is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMGROUPCONTACT: {
            if ("layout/list_item_group_contact_0".equals(tag)) {
              return new ListItemGroupContactBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_group_contact is invalid. Received: " + tag);
          }
          // Case 79, list_item_group_contact_badge. It is separate from case 78 even though the
          // names overlap, and its tag check is exact, not a prefix match.
          case  LAYOUT_LISTITEMGROUPCONTACTBADGE: {
            if ("layout/list_item_group_contact_badge_0".equals(tag)) {
              return new ContactItemBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_group_contact_badge is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMGROUPHIDDENMESSAGE: {
            if ("layout/list_item_group_hidden_message_0".equals(tag)) {
              return new HiddenGroupsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_group_hidden_message is invalid. Received: " + tag);
          }
          // Case 81. When the tag matches, it builds and returns a new binding on every call;
          // nothing is cached here.
          case  LAYOUT_LISTITEMGROUPPAYMENTACTIVITY: {
            if ("layout/list_item_group_payment_activity_0".equals(tag)) {
              return new PaymentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_group_payment_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMGROUPSETTINGS: {
            if ("layout/list_item_group_settings_0".equals(tag)) {
              return new GroupSettingsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_group_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_LISTITEMPERCENTAGEDISTRIBUTIONCONTACT: {
            if ("layout/list_item_percentage_distribution_contact_0".equals(tag)) {
              return new ContactDebtItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_percentage_distribution_contact is invalid. Received: " + tag);
          }
          // Case 84. The next case, 85, is the last index in the table and in this switch.
          case  LAYOUT_LISTITEMSHAREDISTRIBUTIONCONTACT: {
            if ("layout/list_item_share_distribution_contact_0".equals(tag)) {
              return new DebtShareBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for list_item_share_distribution_contact is invalid. Received: " + tag);
          }
          // Case 85, the highest index: (85 - 1) / 50 = 1. Any index above 100 would need another
          // block branch.
          case  LAYOUT_TRANSACTIONDETAILITEM: {
            if ("layout/transaction_detail_item_0".equals(tag)) {
              return new OperationItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for transaction_detail_item is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached for layout ids not in the table, and for any index whose block's switch has no
    // matching case. A caller therefore gets null, not an exception, for layouts this mapper does
    // not cover.
    return null;
  }

  /**
   * Lists the other mappers to consult besides this one; here that is a single mapper from the
   * data binding base adapters package. A new list with capacity 1 is built on each call, so a
   * caller can change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that mapper has the same simple name as this
    // class. Using the simple name would refer to this class and create a new instance of this
    // mapper instead.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The overload for a layout whose root is several views. It returns null for null or empty
   * arrays, for unknown ids, and for known ids whose first view has a tag. Its only other outcome
   * is a RuntimeException when a known id's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first, so views[0] below cannot throw for an empty array, and a null array returns
    // null instead of throwing NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload; a result of 0 means the id is not handled
    // here and leads straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Uses the same message as the single-view overload, so the exception alone does not tell
        // which overload threw it.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so even a known layout with a correctly tagged first view
    // gets null from this overload.
    return null;
  }
}
