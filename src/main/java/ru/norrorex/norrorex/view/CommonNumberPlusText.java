/*
 * View pairing a number with a caption. The constructor inflates item_number_info into itself, and
 * onFinishInflate binds the two TextViews through ButterKnife. The setters write straight to those
 * views, so they can only be used after onFinishInflate has run.
 */
package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex2.R;

public class CommonNumberPlusText extends FrameLayout {
    @BindView(R.id.number)
    TextView numberBind;
    @BindView(R.id.textForNumber)
    TextView textForNumberBind;

    public CommonNumberPlusText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        inflate(getContext(), R.layout.item_number_info, this);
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
        super.onFinishInflate();
        // Fills numberBind and textForNumberBind, which are null before this call.
        ButterKnife.bind(this);
    }

    public void setNumber(String value) {
        // Takes the number as text, so any formatting is up to the caller.
        numberBind.setText(value);
    }

    public void setTextForNumberBind(String text) {
        textForNumberBind.setText(text);
    }






}
