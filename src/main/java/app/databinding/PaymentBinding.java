/*
 * Binds one payment row: one TextView shows the day and another the short month of the payment
 * date, and the middle TextView shows an HTML sentence chosen by who sent and who received the
 * payment. setPayment stores the GroupPayment and marks bit 0. executeBindings ORs the sender and
 * receiver bits into its local copy of the flags and uses them to choose among three sentences.
 * Those bits never reach mDirtyFlags and only steer the single pass.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.syteza.appbizum.R;
import es.syteza.appbizum.models.Contact;
import es.syteza.appbizum.models.GroupPayment;

import java.util.Date;
import androidx.core.text.HtmlCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PaymentBinding extends GroupPaymentBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.separator, 4);
    }
    // views
    public final ConstraintLayout mboundView0;
    public final TextView mboundView3;

    // bit 0 (0x1L): payment changed, bit 1 (0x2L): initial full rebind,
    // bits 0x10L/0x20L: sender is another user / the current user,
    // bits 0x4L/0x8L: receiver is another user / the current user
    public long mDirtyFlags = -1L;

    public PaymentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 3 the sentence TextView, 1 and 2 the TextViews handed to the
        // base class, and 4 the separator, found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private PaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (View) bindings[4]);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.amountText.setTag(null);
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPayment(GroupPayment Payment) {
        this.payment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupPayment payment = this.payment;
        Contact paymentUserFrom;
        boolean paymentUserFromIsCurrentUser;
        String dayText;
        String monthText;

        // Either payment change or full rebind recomputes everything; a null payment leaves the
        // sender and date null, so the sender counts as not the current user.
        if ((dirtyFlags & 0x3L) != 0) {
            Date paymentCreatedAt;
            if (payment != null) {
                paymentUserFrom = payment.getUserFrom();
                paymentCreatedAt = payment.getCreatedAt();
            } else {
                paymentUserFrom = null;
                paymentCreatedAt = null;
            }
            if (paymentUserFrom != null) {
                paymentUserFromIsCurrentUser = paymentUserFrom.isCurrentUser();
            } else {
                paymentUserFromIsCurrentUser = false;
            }
            // Exactly one of 0x20 and 0x10 is added, which later decides between the sent-by-me
            // sentence and the check on the receiver.
            if((dirtyFlags & 0x3L) != 0) {
                if(paymentUserFromIsCurrentUser) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Both strings are formatted from the same Date with different resource patterns;
            // dayText ends up in titleText and monthText in amountText.
            dayText = this.titleText.getResources().getString(R.string.day_format, paymentCreatedAt);
            String monthFormatted = this.amountText.getResources().getString(R.string.month_format, paymentCreatedAt);
            // only the first three letters of the month are shown
            monthText = monthFormatted != null ? monthFormatted.substring(0, 3) : null;
        } else {
            dayText = null;
            paymentUserFrom = null;
            monthText = null;
            paymentUserFromIsCurrentUser = false;
        }

        float paymentAmount;
        Contact paymentUserTo;
        String paymentUserToName;
        Spanned byCurrentUserText;
        boolean paymentUserToIsCurrentUser;
        // Always true when the block above ran, since it just added either 0x20 or 0x10.
        if ((dirtyFlags & 0x30L) != 0) {
            long fromCurrentUserFlag = dirtyFlags & 0x20L;
            // The amount is read only when the current user sent the payment; otherwise it stays 0
            // here and is read again in the 0xc block if needed.
            if (fromCurrentUserFlag != 0 && payment != null) {
                paymentAmount = payment.getAmount();
            } else {
                paymentAmount = 0.0F;
            }
            if (payment != null) {
                paymentUserTo = payment.getUserTo();
            } else {
                paymentUserTo = null;
            }
            if (fromCurrentUserFlag != 0) {
                if (paymentUserTo != null) {
                    paymentUserToName = paymentUserTo.getName();
                } else {
                    paymentUserToName = null;
                }
                // For example, a 12.5 payment from the current user to a contact formats
                // payment_by_current_user with 12.5 and that contact's name, then parses the
                // result as HTML in legacy mode (flag 0).
                byCurrentUserText = HtmlCompat.fromHtml(this.mboundView3.getResources()
                        .getString(R.string.payment_by_current_user, Float.valueOf(paymentAmount), paymentUserToName), 0);
            } else {
                byCurrentUserText = null;
                paymentUserToName = null;
            }
            long fromOtherUserFlag = dirtyFlags & 0x10L;
            if (fromOtherUserFlag != 0) {
                if (paymentUserTo != null) {
                    paymentUserToIsCurrentUser = paymentUserTo.isCurrentUser();
                } else {
                    paymentUserToIsCurrentUser = false;
                }
                // Splits the case where another user sent the payment: 0x8 when the receiver is
                // the current user, 0x4 when neither party is.
                if (fromOtherUserFlag != 0) {
                    if (paymentUserToIsCurrentUser) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
            } else {
                paymentUserToIsCurrentUser = false;
            }
        } else {
            byCurrentUserText = null;
            paymentUserTo = null;
            paymentUserToName = null;
            paymentUserToIsCurrentUser = false;
            paymentAmount = 0.0F;
        }

        // The between-users sentence needs the receiver's name; for 0x20 it was already read
        // above.
        long toOtherUserFlag = dirtyFlags & 0x4L;
        if (toOtherUserFlag != 0 && paymentUserTo != null) {
            paymentUserToName = paymentUserTo.getName();
        }
        Spanned toCurrentUserText;
        Spanned paymentText;
        // Entered only for a payment from another user; the amount and sender are read again
        // because the earlier block left the amount at 0 for this case.
        if ((dirtyFlags & 0xcL) != 0) {
            if (payment != null) {
                paymentAmount = payment.getAmount();
                paymentUserFrom = payment.getUserFrom();
            }
            String paymentUserFromName;
            if (paymentUserFrom != null) {
                paymentUserFromName = paymentUserFrom.getName();
            } else {
                paymentUserFromName = null;
            }
            toCurrentUserText = (dirtyFlags & 0x8L) != 0
                    ? HtmlCompat.fromHtml(this.mboundView3.getResources()
                    .getString(R.string.payment_to_current_user, Float.valueOf(paymentAmount), paymentUserFromName), 0) : null;
            paymentText = toOtherUserFlag != 0
                    ? HtmlCompat.fromHtml(this.mboundView3.getResources()
                    .getString(R.string.payment_between_users, Float.valueOf(paymentAmount), paymentUserFromName, paymentUserToName), 0) : null;
        } else {
            paymentText = null;
            toCurrentUserText = null;
        }
        // Without 0x10 the sentence resets to null; with 0x10 and the current user as receiver it
        // becomes the received sentence, otherwise it keeps the between-users sentence.
        if ((dirtyFlags & 0x10L) != 0) {
            if (paymentUserToIsCurrentUser) {
                paymentText = toCurrentUserText;
            }
        } else {
            paymentText = null;
        }
        // A payment sent by the current user takes byCurrentUserText last. Traced: sender is
        // current user gives 0x20, null at the 0x10 step, then byCurrentUserText; other sender to
        // current user gives 0x10 and 0x8, so toCurrentUserText; neither gives 0x10 and 0x4, so
        // the between-users text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (paymentUserFromIsCurrentUser) {
                paymentText = byCurrentUserText;
            }
        } else {
            paymentText = null;
        }
        // Without a payment change or a full rebind, the three TextViews keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dayText);
            TextViewBindingAdapter.setText(this.mboundView3, paymentText);
            TextViewBindingAdapter.setText(this.amountText, monthText);
        }
    }
}
