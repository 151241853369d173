/*
 * Connects the three view fields of FnsUvedomleniya to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor throws if a view is missing or has the wrong
 * type.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class FnsUvedomleniya_ViewBinding implements Unbinder {
    private FnsUvedomleniya target;

    public FnsUvedomleniya_ViewBinding(FnsUvedomleniya target, View source) {
        this.target = target;

        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.titleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBind'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.uvedomleniyaRecyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FnsUvedomleniya target = this.target;
        // Clearing target first makes a second unbind fail here instead of silently nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBind = null;
        target.titleBind = null;
        target.recyclerView = null;
    }
}
