/*
 * Shows the support contacts screen: a toolbar titled "Контакты" and two clickable rows. The phone
 * row opens the dialer and the site row opens an in-app web view. Views are bound in onCreateView
 * before either init method runs, and they are released in onDestroyView.
 */
package ru.norrorex.norrorex.more5item;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.webView.WebViewActivity;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class TehPoderjkaContactsFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind; onDestroyView uses it to drop the view references.
     */
    private Unbinder unbinder;

    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.phone)
    CommonTextView2 phoneBind;

    @BindView(R.id.site)
    CommonTextView2 siteBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teh_podderjka_contacts, container, false);
        // Binding must come before initToolBar and initButtons, because both use the bound fields.
        this.unbinder = ButterKnife.bind(this, view);

        this.initToolBar();

        this.initButtons();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so no code may touch them once the view is
        // destroyed.
        this.unbinder.unbind();
    }

    /**
     * Casts the host activity to AppCompatActivity. Any other host makes the cast throw
     * ClassCastException, and a null activity throws as well.
     */
    private void initToolBar() {
        titleBind.setText("Контакты");

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void initButtons() {
        phoneBind.setState(CommonTextView2State.Contacts);
        phoneBind.setText("*0000");
        // ACTION_DIAL only fills in the number in the dialer; it places no call, so no call
        // permission is needed.
        phoneBind.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:*0000")))
        );

        siteBind.setState(CommonTextView2State.Site);
        siteBind.setText("www.payservice.example");
        // The site opens in WebViewActivity rather than an outside browser; the address goes in
        // the extra named "url".
        siteBind.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", "https://www.payservice.example");
            startActivity(intent);

        });

    }
}
