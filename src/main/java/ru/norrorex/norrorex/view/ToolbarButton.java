/*
 * A toolbar button view that inflates its own layout: a ConstraintLayout holding an icon, a label
 * and a progress spinner. setPreset chooses the label and icon and records the label as
 * buttonTitle, and setTitle can replace that label. setState switches between showing only the
 * spinner (LOADING) and showing the icon and label (DEFAULT, DISABLE). It restores the text from
 * buttonTitle and sets the inner layout's enabled, clickable and activated flags. Clicks go to the
 * inner layout, not to this frame.
 */
package ru.norrorex.norrorex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex2.R;

public final class ToolbarButton extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in onFinishInflate; all four are null before that and after
     * unbind.
     */
    @BindView(R.id.buttonCL)
    ConstraintLayout button;
    @BindView(R.id.common_progress_loader)
    ProgressBar progressLoader;
    @BindView(R.id.common_button_image)
    ImageView buttonImage;
    @BindView(R.id.common_button_text)
    TextView buttonText;

    private String buttonTitle = "";
    private ToolbarButtonPreset preset;
    /**
     * Starts as DEFAULT, but no views change until setState is first called, so the initial
     * visibility comes from the layout.
     */
    private CommonButtonState currentState = CommonButtonState.DEFAULT;

    /**
     * The only constructor takes an AttributeSet, for creation from layout XML. It inflates the
     * layout here, before onFinishInflate binds the fields.
     */
    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        ToolbarButton.inflate(getContext(), R.layout.view_toolbar_button, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run after inflate has added the children, because the binding looks each one up by
        // id and fails if any is missing.
        ButterKnife.bind(this);
    }

    public ToolbarButtonPreset getPreset() {
        return preset;
    }

    /**
     * Writes the label into buttonText and stores it as buttonTitle, so a later setState
     * DEFAULT or DISABLE keeps the preset label. A null preset throws
     * NullPointerException at the switch.
     */
    public void setPreset(ToolbarButtonPreset preset) {
        this.preset = preset;
        // EDIT and DEFAULT fall through to the same label and icon.
        switch (preset) {
            case SAVE: {
                this.buttonText.setText("СОХРАНИТЬ");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.star));
                break;
            }
            case APPLY: {
                this.buttonText.setText("ПРИМЕНИТЬ");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.ic_checkbox_checked));
                break;
            }
            case EDIT:
            case DEFAULT: {
                this.buttonText.setText("ИЗМЕНИТЬ");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.icon_edit));
                break;
            }
            case RELOAD: {
                this.buttonText.setText("ПЕРЕЧИТАТЬ");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.reload_contacts));
                break;
            }
            case DELETE: {
                this.buttonText.setText("УДАЛИТЬ");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.icon_clear));
                break;
            }
            case CLOSE: {
                this.buttonText.setText("В ПРИЛОЖЕНИЕ");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.icon_clear));
                break;
            }
            case SHOW_KVITANCE: {
                this.buttonText.setText("ЧЕК");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.operation_check));
                break;
            }
            case EDIT_REKVIZITY: {
                this.buttonText.setText("ИЗМЕНИТЬ РЕКВИЗИТЫ");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.icon_edit));
                break;
            }
            case REPEAT: {
                this.buttonText.setText("ПОВТОРИТЬ");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.redo));
                break;
            }
            case SELECT: {
                this.buttonText.setText("ВЫБРАТЬ");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.check));
                break;
            }
            case SEND_EMAIL: {
                this.buttonText.setText("НА EMAIL");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.on_email));
                break;
            }
            case ADD_PHOTO: {
                this.buttonText.setText("ПРЕДОСТАВИТЬ ФОТО");
                buttonImage.setImageDrawable(buttonImage.getContext().getResources().getDrawable(R.drawable.ic_error));
                break;
            }
        }
        // Every preset constant has a case, so buttonTitle always receives the new preset's label.
        this.buttonTitle = this.buttonText.getText().toString();
    }

    /**
     * The size is in scaled pixels, so it follows the user's font scale; a null Float throws
     * NullPointerException when unboxed.
     */
    public void setTextSizeInSp(Float size) {
        this.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Hides all three views first, so each case only shows what it needs. A null state throws
     * NullPointerException at the switch.
     */
    public void setState(CommonButtonState commonButtonState) {
        this.buttonText.setVisibility(GONE);
        this.buttonImage.setVisibility(GONE);
        this.progressLoader.setVisibility(GONE);

        switch (commonButtonState) {
            case LOADING: {
                this.currentState = CommonButtonState.LOADING;
                this.progressLoader.setVisibility(VISIBLE);
                // LOADING blocks clicks by disabling the inner layout and also making it
                // unclickable.
                this.button.setEnabled(false);
                this.button.setClickable(false);
                this.button.setActivated(false);
                break;
            }
            case DEFAULT: {
                this.currentState = CommonButtonState.DEFAULT;
                // Restoring from buttonTitle brings back the current preset or setTitle label.
                this.buttonText.setText(buttonTitle);
                this.buttonText.setVisibility(VISIBLE);
                this.buttonImage.setVisibility(VISIBLE);

                this.button.setEnabled(true);
                this.button.setClickable(true);
                this.button.setActivated(true);
                break;
            }
            case DISABLE: {
                this.currentState = CommonButtonState.DISABLE;
                this.buttonText.setText(buttonTitle);
                this.buttonText.setVisibility(VISIBLE);
                this.buttonImage.setVisibility(VISIBLE);

                // Unlike LOADING, the layout stays enabled. Clicks are refused only through
                // setClickable(false), and the activated flag is cleared.
                this.button.setEnabled(true);
                this.button.setClickable(false);
                this.button.setActivated(false);
                break;
            }
            default:
                // Reached for any CommonButtonState value that has no case above.
                throw new IllegalStateException("State  with type " + commonButtonState + " doesn't exist");
        }
    }

    /**
     * Overrides the preset label for later DEFAULT and DISABLE states; a later setPreset replaces
     * it again.
     */
    public void setTitle(String title) {
        this.buttonTitle = title;
        buttonText.setText(title);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // View.setOnClickListener makes the inner layout clickable again. Calling this after
        // setState(LOADING) or setState(DISABLE) therefore undoes their click blocking, so set the
        // listener first.
        button.setOnClickListener(l);
    }

    /**
     * Returns the last value passed to setState, or DEFAULT if setState was never called.
     */
    public CommonButtonState getCurrentState() {
        return currentState;
    }
}
