/*
 * Rectangular button view inflated from XML. It inflates its layout into this frame and binds the
 * text and the inner ConstraintLayout through ButterKnife in onFinishInflate. It exposes a title,
 * a click listener placed on the inner view, and three click modes.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public final class CommonButtonRectangle extends FrameLayout {

    @BindView(R.id.common_button_text)
    TextView buttonText;
    @BindView(R.id.buttonCL)
    ConstraintLayout button;

    public CommonButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        FrameLayout.inflate(getContext(), R.layout.view_button_rectangle, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Only the clickable and activated flags change, so INACTIVE still takes clicks but is drawn
     * as not activated. A null argument throws NullPointerException from the enum switch.
     */
    public void setState(CommonButtonRectanglePreset buttonState) {
        switch (buttonState) {
            case DISABLED:
                button.setClickable(false);
                button.setActivated(false);
                break;
            case INACTIVE:
                button.setClickable(true);
                button.setActivated(false);
                break;
            case ENABLED:
                button.setClickable(true);
                button.setActivated(true);
                break;
        }
    }

    public void setTitle(String title) {
        buttonText.setText(title);
    }

    /**
     * View.setOnClickListener makes the inner view clickable, so call setState(DISABLED) after
     * this to block clicks.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }
}
