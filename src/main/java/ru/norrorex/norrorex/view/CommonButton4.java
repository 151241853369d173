/*
 * Two-state toggle view inflated from XML. The constructor inflates the layout into this
 * ConstraintLayout, and onFinishInflate binds the children through ButterKnife and hides the
 * image. Only after that can setState, setTitle, Toggle or setOnClickListener touch the children.
 * currentState tracks ON/OFF and drives the inner button's activated flag, and setTitle colours
 * the text by its leading sign.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex2.R;

public final class CommonButton4 extends ConstraintLayout {

    /**
     * Begins as OFF, but the button's activated flag is set only once setState or Toggle runs.
     */
    private CommonButton4State currentState = CommonButton4State.OFF;

    @BindView(R.id.text)
    TextView buttonText;
    @BindView(R.id.button4)
    ConstraintLayout button;
    @BindView(R.id.image)
    ImageView imageBind;

    public CommonButton4(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        ViewGroup.inflate(getContext(), R.layout.view_common_button4, this);
    }

    /**
     * The bound fields stay null until this runs, so earlier calls to the public methods would
     * throw NullPointerException.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        imageBind.setVisibility(GONE);
    }

    /**
     * Both states keep the button enabled and clickable; only the activated flag differs.
     */
    public void setState(CommonButton4State buttonState) {
        switch (buttonState) {
            case OFF:
                currentState = CommonButton4State.OFF;
                button.setEnabled(true);
                button.setClickable(true);
                button.setActivated(false);
                break;
            case ON:
                currentState = CommonButton4State.ON;
                button.setEnabled(true);
                button.setClickable(true);
                button.setActivated(true);
                break;
            default:
                throw new IllegalStateException("State  with type " + buttonState + " doesn't exist");
        }
    }


    /**
     * The first character picks the colour: "+150" turns green, "-20" red, "Итог" white. Null or
     * empty input returns early and leaves the old text and colour.
     */
    @SuppressLint("ResourceAsColor")
    public void setTitle(String title) {
        if (title == null || title.length() < 1) return;
        String startOfTitle = title.substring(0, 1);
        switch (startOfTitle){
            case "+":
                buttonText.setTextColor(getResources().getColor(R.color.color_green));
                break;
            case "-":
                buttonText.setTextColor(getResources().getColor(R.color.color_red));
                break;
            default:
                buttonText.setTextColor(getResources().getColor(R.color.white));
        }
        buttonText.setText(title);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }

    public CommonButton4State getCurrentState() {
        return currentState;
    }

    /**
     * OFF, and any other value, switches to ON; only ON switches back to OFF.
     */
    public void Toggle(){
        switch (currentState){
            case ON:
                setState(CommonButton4State.OFF);
                break;
            case OFF:
            default:
                setState(CommonButton4State.ON);
        }
    }
}
