/*
 * Loading button built on a ConstraintLayout container with a separate text view, using the same
 * CommonButtonState values as CommonButton. Fields are bound in onFinishInflate, so they are null
 * until the view is inflated from XML. setState hides the spinner first, and only LOADING shows it
 * again. The title kept in buttonTitle is restored when the button leaves LOADING.
 */
package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex2.R;

public final class CommonButton2 extends FrameLayout {
    @BindView(R.id.buttonCL)
    ConstraintLayout button;
    @BindView(R.id.common_button_text)
    TextView buttonText;
    @BindView(R.id.common_progress_loader)
    ProgressBar progressLoader;

    private String buttonTitle;
    private CommonButtonState currentState;

    public CommonButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        inflate(getContext(), R.layout.view_common_button2, this);
        buttonTitle = "";
        // Set right after the layout is inflated, so both hold before onFinishInflate runs.
        currentState = CommonButtonState.DEFAULT;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    /**
     * Size is given in scaled pixels, so it follows the user's font scale; a null Float throws
     * when unboxed.
     */
    public void setTextSizeInSp(Float newSize) {
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize);
    }

    public void setState(CommonButtonState state) {
        // Hiding the spinner up front means DISABLE and DEFAULT need not repeat it.
        progressLoader.setVisibility(GONE);
        switch (state) {
            case DISABLE:
                currentState = CommonButtonState.DISABLE;
                buttonText.setText(buttonTitle);
                // In DISABLE the container stays enabled and only stops being clickable; setting a
                // listener afterwards makes it clickable again.
                button.setEnabled(Boolean.TRUE);
                button.setClickable(Boolean.FALSE);
                button.setActivated(Boolean.FALSE);
                break;
            case LOADING:
                currentState = CommonButtonState.LOADING;
                buttonText.setText(null);
                progressLoader.setVisibility(VISIBLE);
                button.setEnabled(Boolean.FALSE);
                button.setClickable(Boolean.FALSE);
                button.setActivated(Boolean.FALSE);
                break;
            case DEFAULT:
                currentState = CommonButtonState.DEFAULT;
                buttonText.setText(buttonTitle);
                button.setEnabled(Boolean.TRUE);
                button.setClickable(Boolean.TRUE);
                button.setActivated(Boolean.TRUE);
                break;
            default:
                throw new IllegalStateException("State  with type " + state + " doesn't exist");
        }
    }

    public void setTitle(String title) {
        buttonTitle = title;
        buttonText.setText(title);

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes on the container, so the whole area takes taps, not just the text.
        button.setOnClickListener(l);
    }

    public CommonButtonState getCurrentState() {
        return currentState;
    }
}
