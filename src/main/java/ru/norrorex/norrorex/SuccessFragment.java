/*
 * Result screen that shows a description in green with a success icon, or in red with a
 * server-error icon. The outcome comes from the arguments: "isFalse" equal to "true" means
 * failure, and anything else, including a missing value, counts as success. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package ru.norrorex.norrorex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.norrorex.norrorex2.R;

public class SuccessFragment extends Fragment {

    private Unbinder unbinder;

    private boolean success; //Успешно или нет

    private String descr;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;

    @BindView(R.id.successImage)
    ImageView successImageBind;

    @BindView(R.id.successText)
    TextView successTextBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        showToolBar();
        Bundle myArgs = getArguments();
        // The comparison is case-sensitive, so "TRUE" or "false" both count as success.
        String isFalse = myArgs.getString("isFalse");
        if (isFalse != null && isFalse.equals("true")) success = false;
        else success = true;
        descr = myArgs.getString("descr");
        // A missing description shows empty text rather than failing in setText.
        if (descr == null) descr = "";
        createFragmentInfo();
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
     * Runs after the arguments are read, because it depends on both success and descr.
     */
    private void createFragmentInfo() {
        successTextBind.setText(descr);
        if (success) {
            successTextBind.setTextColor(successTextBind.getResources().getColor(R.color.color_green));
            successImageBind.setImageDrawable(successImageBind.getResources().getDrawable(R.drawable.ic_success_big));
        } else {
            successTextBind.setTextColor(successTextBind.getResources().getColor(R.color.color_red));
            successImageBind.setImageDrawable(successImageBind.getResources().getDrawable(R.drawable.icon_server_error));
        }
    }
}
