/*
 * Connects QrSbpPayFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the fragment. It also routes clicks on the
 * info icon to showExpand. unbind reverses all of this and works only once: a second call throws
 * IllegalStateException.
 */
package ru.norrorex.norrorex.qrFragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonSettingView;
import ru.norrorex.norrorex.view.NorrorexAmount;
import ru.norrorex.norrorex2.R;

public class QrSbpPayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private QrSbpPayFragment target;

    /**
     * Kept only so unbind can remove the click listener from the icon.
     */
    private View viewImageInfo;

    public QrSbpPayFragment_ViewBinding(final QrSbpPayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another type.
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.norrorexAmountBind = Utils.findRequiredViewAsType(source, R.id.norrorexAmount, "field 'norrorexAmountBind'", NorrorexAmount.class);
        target.brandnameBind = Utils.findRequiredViewAsType(source, R.id.brandname, "field 'brandnameBind'", TextView.class);
        target.legalnameBind = Utils.findRequiredViewAsType(source, R.id.legalname, "field 'legalnameBind'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.expandedBind = Utils.findRequiredViewAsType(source, R.id.expanded, "field 'expandedBind'", TextView.class);
        target.amountEditTextViewBind = Utils.findRequiredViewAsType(source, R.id.amountEditTextView, "field 'amountEditTextViewBind'", AmountEditTextView.class);
        target.petitionBind = Utils.findRequiredViewAsType(source, R.id.petition, "field 'petitionBind'", CommonSettingView.class);
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarBind'", ProgressBar.class);
        target.buttonAction = Utils.findRequiredViewAsType(source, R.id.buttonAction, "field 'buttonAction'", CommonButton.class);
        view = Utils.findRequiredView(source, R.id.imageInfo, "method 'showExpand'");
        viewImageInfo = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap toggles the detail text only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showExpand();
            }
        });
    }

    @Override
    public void unbind() {
        QrSbpPayFragment target = this.target;
        // Guards against a second unbind, since target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBind = null;
        target.titleBind = null;
        target.norrorexAmountBind = null;
        target.brandnameBind = null;
        target.legalnameBind = null;
        target.description = null;
        target.expandedBind = null;
        target.amountEditTextViewBind = null;
        target.petitionBind = null;
        target.progressBarBind = null;
        target.buttonAction = null;

        // Removing the listener stops the icon from holding the anonymous listener and, through
        // it, the fragment.
        viewImageInfo.setOnClickListener(null);
        viewImageInfo = null;
    }
}
