/*
 * A FrameLayout that inflates a key–value row into itself and sets the text of the key and value
 * views.
 */
package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.norrorex.norrorex2.R;

public class CommonTd extends FrameLayout {

    public CommonTd(Context context) {
        super(context);
        inflate();
    }

    public CommonTd(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        FrameLayout.inflate(getContext(), R.layout.item_td, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Looks the TextView up on every call instead of caching it; this works because both
     * constructors have already inflated the layout.
     */
    public void setKey(String s) {
        ((TextView) findViewById(R.id.key)).setText(s);
    }

    public void setValue(String s) {
        ((TextView) findViewById(R.id.value)).setText(s);
    }
}
