/*
 * Displays one image taken from the fragment arguments: either a file path under "file", which is
 * shown with the path as its caption, or Base64 bytes under "base64Data", which are decoded first.
 * Glide loads the image in both cases, with disk caching turned off.
 */
package ru.norrorex.norrorex.showPhoto;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ru.norrorex.norrorex2.R;

public class ShowPhotoPagerFragment extends Fragment {
    /**
     * 1 means path mode and 2 means Base64 mode; if both arguments are present, 2 wins because it
     * is checked second.
     */
    private Integer showType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_camera_x_pager_fragment, container, false);
        // Arguments must have been set, since getString is called on them directly.
        Bundle bundle = getArguments();
        String path = bundle.getString("file");
        String base64Data = bundle.getString("base64Data");

        if (path != null) {
            showType = 1;
        }

        if (base64Data != null) {
            showType = 2;
        }

        // With neither argument, the empty layout is returned unchanged.
        if (showType == null) {
            return view;
        }

        ImageView imageView = view.findViewById(R.id.image);
        TextView imageName = view.findViewById(R.id.imageName);

        switch (showType) {
            case 1:
                imageName.setText(path);
                Glide.with(getContext()).load(path).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageView);
                break;
            case 2:
                byte[] decodedString = Base64.decode(base64Data, Base64.DEFAULT);
                Glide.with(getContext()).load(decodedString).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageView);
                break;
        }

        return view;
    }
}
