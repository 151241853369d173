/*
 * Compound view that inflates a preview row into itself: an image, a caption and a delete icon.
 * The constructor adds the children, and onFinishInflate binds the fields to them. The setters
 * therefore work only once this view has itself been inflated from a layout.
 */
package ru.norrorex.norrorex.view.image;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public final class ImagePreview extends ConstraintLayout {

    @BindView(R.id.image)
    ImageView imageBind;
    @BindView(R.id.text)
    TextView textBind;
    @BindView(R.id.deletePreview)
    ImageView deletePreview;

    public ImagePreview(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    private void inflate() {
        ViewGroup.inflate(getContext(), R.layout.item_preview, this);
    }

    public void setText(String _text) {
        textBind.setText(_text);
    }

    public void setImage(byte[] _imageByte) {
        // Disk caching is turned off, so the bytes are decoded for display without being written
        // to Glide's disk cache.
        Glide.with(getContext()).load(_imageByte).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageBind);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        deletePreview.setOnClickListener(onClickListener);
    }
}
