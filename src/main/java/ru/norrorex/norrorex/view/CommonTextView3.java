/*
 * A frame layout that inflates an attention-text layout into itself, sets that layout's text and
 * forwards click listeners to an inner button. Fields are bound in onFinishInflate, so setText and
 * setOnClickListener work only once inflation from XML has finished.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CommonTextView3 extends FrameLayout {

    @BindView(R.id.buttonCL)
    ConstraintLayout buttonBind;
    @BindView(R.id.text)
    TextView textBind;

    public CommonTextView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        FrameLayout.inflate(getContext(), R.layout.view_attention_text, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The constructor's inflate already added the children, so they exist when this binding
        // runs.
        ButterKnife.bind(this);
    }

    public void setText(String text) {
        textBind.setText(text);
    }

    private void init() {
        buttonBind.setEnabled(true);
        buttonBind.setClickable(true);
        buttonBind.setActivated(true);
    }

    /**
     * Listeners go to the inner button, not the frame. The button's enabled, clickable and
     * activated states are switched on first so that it reacts.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        init();

        buttonBind.setOnClickListener(listener);
    }
}
