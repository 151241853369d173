/*
 * Connects a ShablonPlatejaFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's fields and attaches click handlers to the
 * two toolbar buttons. unbind() reverses all of this. Construction happens once per view tree, and
 * unbind() may follow only once, since it nulls the target and then throws on any later call.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex2.R;

public class ShablonPlatejaFragment_ViewBinding implements Unbinder {
  private ShablonPlatejaFragment target;

  /**
   * Kept so unbind() can detach the click listeners, because the fragment's own typed fields are
   * set to null before the listeners are removed.
   */
  private View buttonRightView;
  private View buttonCenterView;

  public ShablonPlatejaFragment_ViewBinding(final ShablonPlatejaFragment target, View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    View view;
    // The view is found once as a plain View and then cast, so the same instance serves both the
    // typed field and the click listener. The string names the field and method in the error
    // raised if the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.buttonRight, "field 'buttonRightBind' and method 'toolbarButtonRightClick'");
    target.buttonRightBind = Utils.castView(view, R.id.buttonRight, "field 'buttonRightBind'", ToolbarButton.class);
    buttonRightView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls toolbarButtonRightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbarButtonRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCenter, "field 'buttonCenterBind' and method 'toolbarButtonCenterClick'");
    target.buttonCenterBind = Utils.castView(view, R.id.buttonCenter, "field 'buttonCenterBind'", ToolbarButton.class);
    buttonCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbarButtonCenterClick();
      }
    });

    // Each lookup throws if the layout lacks the id or the view has another type, so every field
    // assigned here is non-null once the constructor returns.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CommonEditText.class);
    target.typePlateja = Utils.findRequiredViewAsType(source, R.id.typePlateja, "field 'typePlateja'", Spinner.class);
    target.UIN = Utils.findRequiredViewAsType(source, R.id.UIN, "field 'UIN'", CommonEditText.class);
    target.receiverAccount = Utils.findRequiredViewAsType(source, R.id.receiverAccount, "field 'receiverAccount'", CommonEditText.class);
    target.receiverBIC = Utils.findRequiredViewAsType(source, R.id.receiverBIC, "field 'receiverBIC'", CommonEditText.class);
    target.receiverCorrAccount = Utils.findRequiredViewAsType(source, R.id.receiverCorrAccount, "field 'receiverCorrAccount'", CommonEditText.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", CommonEditText.class);
    target.receiverINN = Utils.findRequiredViewAsType(source, R.id.receiverINN, "field 'receiverINN'", CommonEditText.class);
    target.receiverKPP = Utils.findRequiredViewAsType(source, R.id.receiverKPP, "field 'receiverKPP'", CommonEditText.class);
    target.OKATO = Utils.findRequiredViewAsType(source, R.id.OKATO, "field 'OKATO'", CommonEditText.class);
    target.KBK = Utils.findRequiredViewAsType(source, R.id.KBK, "field 'KBK'", CommonEditText.class);
    target.ground = Utils.findRequiredViewAsType(source, R.id.ground, "field 'ground'", CommonEditText.class);
    target.licevoySchet = Utils.findRequiredViewAsType(source, R.id.licevoySchet, "field 'licevoySchet'", CommonEditText.class);
    target.fio = Utils.findRequiredViewAsType(source, R.id.fio, "field 'fio'", CommonEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShablonPlatejaFragment target = this.target;
    // The stored target is cleared before the fields are, so a repeated unbind() fails here
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbarBind = null;
    target.buttonRightBind = null;
    target.buttonCenterBind = null;
    target.name = null;
    target.typePlateja = null;
    target.UIN = null;
    target.receiverAccount = null;
    target.receiverBIC = null;
    target.receiverCorrAccount = null;
    target.receiver = null;
    target.receiverINN = null;
    target.receiverKPP = null;
    target.OKATO = null;
    target.KBK = null;
    target.ground = null;
    target.licevoySchet = null;
    target.fio = null;
    target.progressBar = null;
    // Removing the listeners means the views no longer hold the anonymous handlers, which capture
    // the fragment.
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
    buttonCenterView.setOnClickListener(null);
    buttonCenterView = null;
  }
}
