/*
 * Frame layout that inflates view_button_qr_shablons into itself and keeps references to its inner
 * button and image. setPresest chooses the image from a ButtonQrShablonsPresest value. Click
 * listeners are attached to the inner ConstraintLayout instead of the frame.
 */
package ru.norrorex.norrorex.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.norrorex.norrorex2.R;

public final class ButtonQrShablons extends FrameLayout {

    private ConstraintLayout button;
    private ImageView image;

    public ButtonQrShablons(Context context) {
        super(context);
        inflate();
    }

    private void inflate() {
        FrameLayout.inflate(getContext(),
                R.layout.view_button_qr_shablons, this);

        button  = findViewById(R.id.buttonCL);
        image   = findViewById(R.id.image);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setPresest(ButtonQrShablonsPresest presest) {
        // QR shows ic_qr_code and Shablons shows the plus drawable, set as the image's background
        // rather than its source.
        switch (presest) {
            case QR:
                image.setBackgroundResource(R.drawable.ic_qr_code);
                break;

            case Shablons:
                image.setBackgroundResource(R.drawable.plus);
                break;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }
}
