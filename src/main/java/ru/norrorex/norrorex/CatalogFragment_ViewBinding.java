/*
 * Wires a CatalogFragment to its layout and releases it again. The constructor looks up fourteen
 * required views by id and stores them in the fragment's fields. Two of them get debounced click
 * listeners: the toDBO layout calls goToDBO and the add_money button calls showWebWiew. Those two
 * views are also kept in fields of this binding so that unbind() can remove their listeners.
 * unbind() must follow construction exactly once: it nulls the fragment fields, detaches both
 * listeners and throws if called again.
 */
package ru.norrorex.norrorex;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex.view.NorrorexAmount2;
import ru.norrorex.norrorex2.R;

public class CatalogFragment_ViewBinding implements Unbinder {
    private CatalogFragment target;

    /**
     * These two references exist only so unbind() can remove the click listeners it attached; the
     * other views are never touched after binding.
     */
    private View toDboView;
    private View addMoneyView;

    public CatalogFragment_ViewBinding(final CatalogFragment target, View source) {
        this.target = target;

        // One local is reused for both clickable views, because each needs the raw View for its
        // listener and the cast view for its field.
        View view;
        target.headerContentBind = Utils.findRequiredViewAsType(source, R.id.header_content, "field 'headerContentBind'", ConstraintLayout.class);
        target.toolbarBind = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBind'", Toolbar.class);
        target.toolbarTitleBind = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitleBind'", TextView.class);

        target.userNameBind = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameBind'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", NorrorexAmount2.class);
        target.progressBarBind = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarBind'", ProgressBar.class);
        target.cardItemListBind = Utils.findRequiredViewAsType(source, R.id.card_items_list, "field 'cardItemListBind'", RecyclerView.class);
        target.toDboImageBind = Utils.findRequiredViewAsType(source, R.id.toDboImage, "field 'toDboImageBind'", ImageView.class);
        target.toDboProgressBarBind = Utils.findRequiredViewAsType(source, R.id.toDboProgressBar, "field 'toDboProgressBarBind'", ProgressBar.class);
        // findRequiredView fails if toDBO is missing; castView then checks it is a RelativeLayout.
        // The description text names both the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.toDBO, "field 'toDBO' and method 'goToDBO'");
        target.toDBO = Utils.castView(view, R.id.toDBO, "field 'toDBO'", RelativeLayout.class);
        toDboView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread
        // has run its pending re-enable, so a rapid double tap calls goToDBO once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToDBO();
            }
        });
        target.pinOkImgBind = Utils.findRequiredViewAsType(source, R.id.pinOk, "field 'pinOkImgBind'", ImageView.class);
        target.pinProgressBind = Utils.findRequiredViewAsType(source, R.id.pinProgress, "field 'pinProgressBind'", ProgressBar.class);
        // The add_money view goes through the same steps as toDBO, but as a CommonButton2 whose
        // click runs showWebWiew.
        view = Utils.findRequiredView(source, R.id.add_money, "field 'addMoneyBind' and method 'showWebWiew'");
        target.addMoneyBind = Utils.castView(view, R.id.add_money, "field 'addMoneyBind'", CommonButton2.class);
        addMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showWebWiew();
            }
        });
        // The last field is bound by type only and gets no listener.
        target.nachisleniya_horScrollViewBind = Utils.findRequiredViewAsType(source, R.id.nachisleniya, "field 'nachisleniya_horScrollViewBind'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        CatalogFragment target = this.target;
        // After this check, this.target is cleared at once, so a second call fails here instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerContentBind = null;
        target.toolbarBind = null;
        target.toolbarTitleBind = null;
        target.userNameBind = null;
        target.amount = null;
        target.progressBarBind = null;
        target.cardItemListBind = null;
        target.toDboImageBind = null;
        target.toDboProgressBarBind = null;
        target.toDBO = null;
        target.pinOkImgBind = null;
        target.pinProgressBind = null;
        target.addMoneyBind = null;
        target.nachisleniya_horScrollViewBind = null;

        // Listeners are removed after the fields are nulled. The views may outlive the fragment,
        // and a listener left on them would keep the target reachable.
        toDboView.setOnClickListener(null);
        toDboView = null;
        addMoneyView.setOnClickListener(null);
        addMoneyView = null;
    }
}
