/*
 * Shows a subscription screen whose four message lines and one action button are driven by a map
 * passed as a string in the "hashMap" argument. onCreateView binds the views, sets up the toolbar,
 * parses the map and fills the messages. It then picks the button's role: open "redirectUrl" in a
 * browser, or, when "id" is present, send a request to disable the subscription. During the
 * request the button shows its LOADING state, and on success the screen closes through the
 * activity's back action. Views are bound in onCreateView and released in onDestroyView.
 */
package ru.norrorex.norrorex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Map;

import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.c2b.DisableSubscription;
import ru.norrorex.norrorex.utils.HashMapUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class SubscriptionFragment extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.message1)
    TextView message1bind;

    @BindView(R.id.message2)
    TextView message2bind;

    @BindView(R.id.message3)
    TextView message3bind;

    @BindView(R.id.message4)
    TextView message4bind;

    @BindView(R.id.buttonAction)
    CommonButton buttonAction;

    /**
     * Stays null when the argument is missing; in that case the message and button setup is
     * skipped entirely.
     */
    private Map<String, String> hashMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        unbinder = ButterKnife.bind(this, view);
        showToolBar();
        String hashMapStr = getArguments().getString("hashMap");
        // Without the map, the messages keep their layout text and the button keeps its layout
        // state.
        if (hashMapStr == null) return view;
        hashMap = HashMapUtils.fromString(hashMapStr);

        initMessageX(1);
        initMessageX(2);
        initMessageX(3);
        initMessageX(4);
        buttonActionInit();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showToolBar() {
        toolbarBind.setTitle("В главное меню");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * A missing key becomes an empty string, so with no "message3" key that line is cleared.
     * Numbers outside 1 to 4 change nothing.
     */
    private void initMessageX(int number) {
        String mess = hashMap.get("message" + number);
        if (mess == null) mess = "";
        switch (number) {
            case 1:
                message1bind.setText(mess);
                break;
            case 2:
                message2bind.setText(mess);
                break;
            case 3:
                message3bind.setText(mess);
                break;
            case 4:
                message4bind.setText(mess);
                break;
        }
    }

    /**
     * The button stays hidden unless a branch below applies. If both "redirectUrl" and "id" are
     * non-empty, the second branch replaces the title and the click listener, so the button
     * disables the subscription.
     */
    private void buttonActionInit() {
        buttonAction.setVisibility(View.GONE);
        if (!StrUtil.empty(hashMap.get("redirectUrl"))) {
            inShopInit();
        }
        if (!StrUtil.empty(hashMap.get("id"))) {
            disableSubscription();
        }
    }

    private void inShopInit() {
        buttonAction.setVisibility(View.VISIBLE);
        buttonAction.setState(CommonButtonState.DEFAULT);
        buttonAction.setTitle("В МАГАЗИН");
        buttonAction.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            // The URL is read from the map at click time, not when the button is set up.
            browserIntent.setData(Uri.parse(hashMap.get("redirectUrl")));
            startActivity(browserIntent);
        });
    }

    private void disableSubscription() {
        buttonAction.setVisibility(View.VISIBLE);
        buttonAction.setState(CommonButtonState.DEFAULT);
        buttonAction.setTitle("Отключить привязку счета");
        buttonAction.setOnClickListener(view -> {
            disabledSubscriptionRequest();
        });
    }

    /**
     * The "id" value is sent as the subscription id, and the "message2" value is reused as the
     * brand name.
     */
    private void disabledSubscriptionRequest() {
        buttonAction.setState(CommonButtonState.LOADING);
        DisableSubscription disableSubscription = new DisableSubscription();
        disableSubscription.setSubscriptionId(hashMap.get("id"));
        disableSubscription.setBrandname(hashMap.get("message2"));
        disableSubscription.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // The callback may arrive after the fragment has left its activity or its views
                // are unbound. Any exception this causes is swallowed.
                try {
                    ((AppCompatActivity) getActivity()).onBackPressed();
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void UnSuccess() {
                try {
                    // Returning the button to DEFAULT lets the user retry, and the request's
                    // description tells them why it failed.
                    buttonAction.setState(CommonButtonState.DEFAULT);
                    Toast.makeText(getContext(), disableSubscription.getDescription(), Toast.LENGTH_SHORT).show();
                } catch (Throwable ignored) {
                }
            }
        });
        disableSubscription.request();
    }
}
