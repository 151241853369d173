/*
 * Wires the views of a GisViewHolder item layout into the holder's fields and routes taps on some
 * of them to the holder's toggle and Expand methods. unbind undoes all of this. The constructor
 * looks up each view by id under source and casts it to the field's type. It keeps its own
 * reference to every view that gets a click listener so that unbind can detach those listeners
 * later. Five views get listeners: four call toggle and one calls Expand. unbind may run only once
 * per binding.
 */
package ru.norrorex.norrorex.nachisleniyaRecyclerView.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommissionTextView;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex2.R;

public class GisViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private GisViewHolder target;

  /**
   * This and the four view fields below exist only so unbind can remove the click listeners. They
   * are null after unbind.
   */
  private View headStringView;

  private View dataNachisleniyaView;

  private View discountTextView;

  private View expandView;

  private View checkboxFrameView;

  public GisViewHolder_ViewBinding(final GisViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent under source or the
    // view is of another class, so the layout and the holder's field types must stay in step.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
    // The view is looked up once and used twice: it is cast into the field and it is given a
    // listener. The description string names both uses so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.headString, "field 'headStringBind' and method 'toggle'");
    target.headStringBind = Utils.castView(view, R.id.headString, "field 'headStringBind'", TextView.class);
    headStringView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    // A tap on this text also calls toggle, the same as a tap on the header text.
    view = Utils.findRequiredView(source, R.id.dataNachisleniya, "field 'dataNachisleniyaBind' and method 'toggle'");
    target.dataNachisleniyaBind = Utils.castView(view, R.id.dataNachisleniya, "field 'dataNachisleniyaBind'", TextView.class);
    dataNachisleniyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    target.summaNachisleniyaBind = Utils.findRequiredViewAsType(source, R.id.summaNachisleniya, "field 'summaNachisleniyaBind'", TextView.class);
    target.notEqualAmountAndToPay = Utils.findRequiredViewAsType(source, R.id.notEqualAmountAndToPay, "field 'notEqualAmountAndToPay'", TextView.class);
    target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", AmountEditTextView.class);
    target.commissionBind = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commissionBind'", CommissionTextView.class);
    target.item_payment_expandedBind = Utils.findRequiredViewAsType(source, R.id.item_payment_expanded_data_rl, "field 'item_payment_expandedBind'", RelativeLayout.class);
    target.discount_labelBind = Utils.findRequiredViewAsType(source, R.id.discount_label, "field 'discount_labelBind'", ImageView.class);
    // The discount text is bound to a field and also toggles. The discount_labelBind image bound
    // just above gets no listener.
    view = Utils.findRequiredView(source, R.id.discount_text, "field 'discount_textBind' and method 'toggle'");
    target.discount_textBind = Utils.castView(view, R.id.discount_text, "field 'discount_textBind'", TextView.class);
    discountTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    target.showOplacheno = Utils.findRequiredViewAsType(source, R.id.showOplacheno, "field 'showOplacheno'", TextView.class);
    target.editButtonBind = Utils.findRequiredViewAsType(source, R.id.editButton, "field 'editButtonBind'", ToolbarButton.class);
    target.shablonButtonBind = Utils.findRequiredViewAsType(source, R.id.shablonButton, "field 'shablonButtonBind'", ToolbarButton.class);
    target.fotoImageBind = Utils.findRequiredViewAsType(source, R.id.fotoImage, "field 'fotoImageBind'", CommonTextView2.class);
    target.expandTextBind = Utils.findRequiredViewAsType(source, R.id.expandText, "field 'expandTextBind'", TextView.class);
    // The expand view has no field in the holder. It is looked up only to attach the Expand
    // listener, so the only reference to it is expandView.
    view = Utils.findRequiredView(source, R.id.expand, "method 'Expand'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Expand();
      }
    });
    // Like expand, checkbox_frame is used only for its listener: taps on the frame call toggle,
    // while checkBox itself gets no listener here.
    view = Utils.findRequiredView(source, R.id.checkbox_frame, "method 'toggle'");
    checkboxFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the binding counts as
    // cleared before the holder's fields are nulled.
    GisViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.headStringBind = null;
    target.dataNachisleniyaBind = null;
    target.summaNachisleniyaBind = null;
    target.notEqualAmountAndToPay = null;
    target.amountBind = null;
    target.commissionBind = null;
    target.item_payment_expandedBind = null;
    target.discount_labelBind = null;
    target.discount_textBind = null;
    target.showOplacheno = null;
    target.editButtonBind = null;
    target.shablonButtonBind = null;
    target.fotoImageBind = null;
    target.expandTextBind = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the holder if they outlive it.
    headStringView.setOnClickListener(null);
    headStringView = null;
    dataNachisleniyaView.setOnClickListener(null);
    dataNachisleniyaView = null;
    discountTextView.setOnClickListener(null);
    discountTextView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    checkboxFrameView.setOnClickListener(null);
    checkboxFrameView = null;
  }
}
