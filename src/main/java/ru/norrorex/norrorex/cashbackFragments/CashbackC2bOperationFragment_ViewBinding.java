/*
 * Connects each view field of CashbackC2bOperationFragment to its view in the inflated layout, and
 * clears those fields again on unbind. The fragment receives this object from ButterKnife.bind and
 * calls unbind in onDestroyView.
 */
package ru.norrorex.norrorex.cashbackFragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonTextView3;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex2.R;

public class CashbackC2bOperationFragment_ViewBinding implements Unbinder {
    private CashbackC2bOperationFragment target;

    public CashbackC2bOperationFragment_ViewBinding(CashbackC2bOperationFragment target, View source) {
        this.target = target;

        // Each lookup finds the view by id and checks its type; the quoted field name appears in
        // the exception raised when a view is missing or has another type.
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.amountBind = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountBind'", NorrorexAmount2.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", CommonTextView3.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CashbackC2bOperationFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment's null checks, such as the one on recyclerView,
        // detect a destroyed view.
        target.toolbarBind = null;
        target.titleBind = null;
        target.amountBind = null;
        target.info = null;
        target.recyclerView = null;
        target.progressBar = null;
    }
}
