/*
 * Card view that inflates its layout into itself, finds the inner container, icon and two text
 * views, and fills them from a ButtonServiceMainPreset. setPreset picks a background colour, icon,
 * title and description for each preset, and the rounded background comes from setCornerRadius.
 * Clicks are routed to the inner container, which starts out not clickable.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.norrorex.norrorex2.R;

public final class ButtonServiceMainFragment extends FrameLayout {
    private ConstraintLayout button;
    private TextView title;
    private TextView description;
    private ImageView icon;


    public ButtonServiceMainFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        // With this frame as root, the layout's views become its children, so findViewById in init
        // can find them straight away.
        inflate(getContext(), R.layout.view_button_service_main, this);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void init() {
        // Each lookup runs only while its field is still null, so calling init again does not
        // repeat the searches.
        if (button == null) {
            button = findViewById(R.id.buttonCL);
        }
        if (icon == null) {
            icon = findViewById(R.id.icon);
        }
        if (title == null) {
            title = findViewById(R.id.title);
        }
        if (description == null) {
            description = findViewById(R.id.descr);
        }

        // Setting a listener through setOnClickListener below makes the container clickable again.
        button.setEnabled(Boolean.TRUE);
        button.setClickable(Boolean.FALSE);
        button.setActivated(Boolean.FALSE);
    }

    private void setTitle(String title) {
        this.title.setText(title);
    }

    private void setDescription(String description) {
        this.description.setText(description);
    }

    /**
     * A null preset throws NullPointerException at the switch; both listed presets set all four
     * parts, so changing preset fully replaces the old look.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setPreset(ButtonServiceMainPreset preset) {
        switch (preset) {
            case Osago:
                button.setBackground(setCornerRadius(getResources().getColor(R.color.yellow_light)));
                icon.setImageDrawable(getResources().getDrawable(R.drawable.car));
                setTitle("Осаго");
                setDescription("Поможем сравнить цены и сэкономить");
                break;
            case Fns:
                button.setBackground(setCornerRadius(getResources().getColor(R.color.blue_light)));
                icon.setImageDrawable(getResources().getDrawable(R.drawable.fns));
                setTitle("Самозанятость");
                setDescription("Налог на профессиональный доход");
                break;
        }
    }

    /**
     * Builds a fresh one-layer drawable with a 20-pixel corner radius on each call, so every
     * preset gets its own instance.
     */
    private Drawable setCornerRadius(int colorDrawable) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(20f);
        gradientDrawable.setColor(colorDrawable);
        Drawable[] layers = new Drawable[1];
        layers[0] = gradientDrawable;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        return layerDrawable;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        button.setOnClickListener(l);
    }

}
