/*
 * A row view for one document, showing an icon, the document text, an optional second parameter
 * and a clear button. setState chooses the icon and the parameter's visibility from a short type
 * code. If a listener is registered, it also makes the clear button report the row's current texts
 * and type. The listener is held in a static field that every instance shares.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.norrorex.norrorex.utils.interfaces.ViewForDocumentInterface;
import ru.norrorex.norrorex2.R;

public class ViewForDocument extends FrameLayout {

    private final Context context;
    private ImageView iconBind;
    private TextView documentBind;
    private TextView param1Bind;
    private ImageView clearBind;
    /**
     * Static, so one registration serves all rows. Rows whose setState ran while this was null get
     * no clear handler.
     */
    private static ViewForDocumentInterface viewForDocumentInterface;

    public static void setViewForDocumentInterface(ViewForDocumentInterface viewForDocumentInterface) {
        ViewForDocument.viewForDocumentInterface = viewForDocumentInterface;
    }

    public ViewForDocument(Context context) {
        super(context);
        this.context = context;
        inflate();
    }

    private void inflate() {
        ViewForDocument.inflate(context, R.layout.item_document_element, this);
        iconBind = findViewById(R.id.icon);
        documentBind = findViewById(R.id.document);
        param1Bind = findViewById(R.id.param1);
        clearBind = findViewById(R.id.clear);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void setState(String type){
        Drawable drawable;
        // A null type throws NullPointerException. An unknown code returns early and leaves the
        // icon, the visibility and any earlier clear handler unchanged.
        switch (type){
            case "jkh":
                drawable = context.getResources().getDrawable(R.drawable.home);
                param1Bind.setVisibility(GONE);
                break;
            case "sor":
                drawable = context.getResources().getDrawable(R.drawable.car);
                param1Bind.setVisibility(VISIBLE);
                break;
            case "vu":
                drawable = context.getResources().getDrawable(R.drawable.card);
                param1Bind.setVisibility(GONE);
                break;
            default:
                return;
        }
        iconBind.setImageDrawable(drawable);

        if(viewForDocumentInterface == null) return;

        // The texts are read at click time, so later setDocument or setParam1 calls are reported.
        // The listener is also read from the static field on each click.
        clearBind.setOnClickListener(v -> viewForDocumentInterface.onClick(
                documentBind.getText().toString(),
                param1Bind.getText().toString(),
                type
        ));
    }

    public void setDocument(String document){
        documentBind.setText(document);
    }
    public void setParam1(String param1){
        param1Bind.setText(param1);
    }
}
