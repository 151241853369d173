/*
 * Button with a loading spinner that switches among three CommonButtonState looks. Its inner views
 * are bound in onFinishInflate, so setState and setTitle work only after the view has been
 * inflated from XML. The title is kept in buttonTitle so that leaving LOADING, which blanks the
 * text, can restore it.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public final class CommonButton extends FrameLayout {
    @BindView(R.id.common_button)
    Button button;
    @BindView(R.id.common_progress_loader)
    ProgressBar progressLoader;

    /**
     * Restored by setState for DISABLE and DEFAULT; stays empty until setTitle is called.
     */
    private String buttonTitle = "";
    /**
     * Changed only by setState, so it reads DEFAULT before the first call, whatever flags the
     * layout gives the inner button.
     */
    private CommonButtonState currentState = CommonButtonState.DEFAULT;

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        inflate(getContext(), R.layout.view_common_button, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    public void setState(CommonButtonState state) {
        switch (state) {
            case DISABLE:
                currentState = CommonButtonState.DISABLE;
                button.setText(buttonTitle);
                progressLoader.setVisibility(GONE);
                button.setEnabled(Boolean.FALSE);
                button.setClickable(Boolean.FALSE);
                button.setActivated(Boolean.FALSE);
                break;
            case LOADING:
                currentState = CommonButtonState.LOADING;
                button.setText(null);
                progressLoader.setVisibility(VISIBLE);
                button.setEnabled(Boolean.FALSE);
                button.setClickable(Boolean.FALSE);
                button.setActivated(Boolean.FALSE);
                break;
            case DEFAULT:
                currentState = CommonButtonState.DEFAULT;
                button.setText(buttonTitle);
                progressLoader.setVisibility(GONE);
                button.setEnabled(Boolean.TRUE);
                button.setClickable(Boolean.TRUE);
                button.setActivated(Boolean.TRUE);
                break;
            default:
                // Reached only by constants not listed above; a null state throws
                // NullPointerException at the switch instead.
                throw new IllegalStateException("State  with type " + state + " doesn't exist");
        }
    }

    public void setTitle(String title) {
        buttonTitle = title;
        // Shows the text at once, even while LOADING has blanked the label.
        button.setText(title);

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        button.setOnClickListener(l);
    }

    public CommonButtonState getCurrentState() {
        return currentState;
    }
}
