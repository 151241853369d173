/*
 * Shows a screen that asks the user to update the app, with an update button, a skip link that may
 * be hidden, and a link to the website. onCreateView inflates and binds the layout, then sets up
 * each control. An update click sets runUpdate and opens the app's store page; when the fragment
 * resumes after that, onResume moves the host activity to the code authentication fragment. The
 * host must be a LoginFragmentActivity, since both navigations cast it.
 */
package ru.norrorex.norrorex.loginFragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class LoginNeedUpdateApplicationFragment extends Fragment {
    @BindView(R.id.updateCommonButton)
    CommonButton updateCommonButtonBind;
    @BindView(R.id.skipTextButton)
    TextView skipTextButtonBind;
    @BindView(R.id.toSite)
    CommonTextView2 toSiteBind;

    /**
     * Null until the update button is pressed, and only a true value makes onResume move on, so
     * the first resume before any click does nothing.
     */
    private Boolean runUpdate;

    private Unbinder unbinder;


    @OnClick(R.id.skipTextButton)
    void skip() {
        ((LoginFragmentActivity) getActivity()).showMainScreenActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_need_update, container, false);
        // Binding fills the @BindView fields and hooks the @OnClick handler; the init calls below
        // read those fields, so binding must come first.
        unbinder = ButterKnife.bind(this, view);

        initUpdateButton();
        initSkipButton();
        initToSite();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (runUpdate != null && runUpdate) {
            ((LoginFragmentActivity) getActivity()).showCodeAuthFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initSkipButton() {
        String currentAndroidVersionStr = getArguments().getString("currentAndroidVersion");
        // A missing argument counts as version 0, and a value that is not an integer makes
        // Integer.valueOf throw. The fragment's arguments must be set, because getArguments is
        // used without a check.
        int currentAndroidVersion = (currentAndroidVersionStr == null) ? 0 : Integer.valueOf(currentAndroidVersionStr);

        // Кнопка пропуска остаётся видимой, пока разница с версией 118 меньше 2
        if (currentAndroidVersion - 118 < 2) {
            // Worked cases: 119 gives 1 and a missing value gives -118, both below 2, so the
            // method returns and the skip link stays visible; 120 gives 2 and the link is hidden.
            return;
        } else
            // Скрываем кнопку пропуска
            skipTextButtonBind.setVisibility(View.INVISIBLE);
    }

    private void initUpdateButton() {
        updateCommonButtonBind.setState(CommonButtonState.DEFAULT);
        updateCommonButtonBind.setTitle("ОБНОВИТЬ");

        updateCommonButtonBind.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                updateCommonButtonBind.setState(CommonButtonState.LOADING);

                runUpdate = true;

                final String appPackageName = getContext().getPackageName();
                try {
                    // If no app handles the market scheme, startActivity throws
                    // ActivityNotFoundException and the same package page is opened as a web
                    // address instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }

    private void initToSite(){
        toSiteBind.setState(CommonTextView2State.Site);
        toSiteBind.setText("Перейти на официальный сайт https://www.payservice.example");
        toSiteBind.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.payservice.example"));
            startActivity(browserIntent);
        });

    }
}
