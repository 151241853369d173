/*
 * A FrameLayout that inflates a card with a main text, a description line and a status icon,
 * binding them with ButterKnife once inflation finishes. Callers set the text and hint, then pass
 * a CommonEditTextState to setState. The state picks the text colour and whether a check icon, an
 * error icon or no icon shows.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex2.R;

public class CommonTextView extends FrameLayout {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.text)
    TextView textBind;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.textDescr)
    TextView textDescrBind;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.success)
    ImageView successBind;


    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        FrameLayout.inflate(getContext(), R.layout.item_card_textview, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bound fields are null until this runs, so the setters only work after inflation has
        // finished.
        ButterKnife.bind(this);
    }

    /*  SET ZONE  */

    public void setHint(String s) {
        this.textDescrBind.setText(s);
    }

    public void setText(String s) {
        this.textBind.setText(s);
    }

    public void setState(CommonEditTextState state) {
        // Hidden first so that DEFAULT, DEFAULT_EMPTY and DISABLE leave no icon from an earlier
        // state.
        this.successBind.setVisibility(View.GONE);

        switch (state) {
            case DEFAULT_EMPTY:
            case DEFAULT:
                this.textBind.setTextColor(this.textBind.getResources().getColor(R.color.primary_black_text));
                break;
            // No break here: DISABLE_SUCCESS falls through into DISABLE, so it shows the check and
            // also takes the disabled text colour.
            case DISABLE_SUCCESS:
                this.successBind.setImageResource(R.drawable.check);
                this.successBind.setVisibility(View.VISIBLE);
            case DISABLE:
                this.textBind.setTextColor(this.textBind.getResources().getColor(R.color.disabled_black_text));
                break;
            case SUCCESS:
                this.successBind.setImageResource(R.drawable.check);
                this.successBind.setVisibility(View.VISIBLE);
                this.textBind.setTextColor(this.textBind.getResources().getColor(R.color.primary_black_text));
                break;
            // The text colour is left as the previous state set it; only the icon changes to the
            // error image.
            case UNSUCCESS:
                this.successBind.setVisibility(View.VISIBLE);
                this.successBind.setImageResource(R.drawable.ic_error);
                break;
            default:
                throw new IllegalStateException("State  with type " + state + " doesn't exist");
        }
    }
}
