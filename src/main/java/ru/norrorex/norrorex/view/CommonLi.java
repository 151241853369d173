/*
 * List row view that inflates item_li into itself in the constructor and sets its description text
 * on demand. It binds no fields. setDescription looks up the description view on every call, so it
 * works as soon as the constructor has inflated the layout.
 */
package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.norrorex.norrorex2.R;

public class CommonLi extends FrameLayout {

    public CommonLi(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        inflate(getContext(), R.layout.item_li, this);
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * !!!Методы библиотеки Android  ---------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     */

    @Override
    protected void onFinishInflate() {
        // Does nothing beyond the default; no view binding happens here.
        super.onFinishInflate();
    }

    public void setDescription(String description) {
        // Looked up on each call instead of cached; the layout must contain this id or the next
        // line fails.
        TextView descr = findViewById(R.id.description);
        descr.setText(description);
    }
}
