/*
 * Copies the seven views of the default-bank layout into the fragment's bound fields by id and
 * clears them again on unbind. ButterKnife.bind constructs this class, and the fragment keeps it
 * as the Unbinder it calls from onDestroyView.
 */
package ru.norrorex.norrorex.more5item;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonEditText;
import ru.norrorex.norrorex2.R;

public class TehPoderjkaSbpDefaultBankFragment_ViewBinding implements Unbinder {
  private TehPoderjkaSbpDefaultBankFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view has a different type. A layout
   * that lacks any of these views therefore fails at binding instead of leaving a field null.
   */
  public TehPoderjkaSbpDefaultBankFragment_ViewBinding(TehPoderjkaSbpDefaultBankFragment target,
      View source) {
    this.target = target;

    target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
    target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
    target.sbpInfoTextViewBind = Utils.findRequiredViewAsType(source, R.id.sbpInfoTextView, "field 'sbpInfoTextViewBind'", TextView.class);
    target.hintTextViewBind = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'hintTextViewBind'", TextView.class);
    target.sbpCodeBind = Utils.findRequiredViewAsType(source, R.id.sbpCode, "field 'sbpCodeBind'", CommonEditText.class);
    target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
    target.sbpButtonBind = Utils.findRequiredViewAsType(source, R.id.sbpButton, "field 'sbpButtonBind'", CommonButton.class);
  }

  @Override
  public void unbind() {
    TehPoderjkaSbpDefaultBankFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the destroyed view hierarchy;
    // later code that touches them gets null.
    target.toolbarBind = null;
    target.titleBind = null;
    target.sbpInfoTextViewBind = null;
    target.hintTextViewBind = null;
    target.sbpCodeBind = null;
    target.progressBarBind = null;
    target.sbpButtonBind = null;
  }
}
