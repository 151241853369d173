/*
 * Shows a scanned QR payload as a link and opens it with an ACTION_VIEW intent when the button is
 * tapped. onCreateView inflates the layout and binds the views. It then installs the toolbar as
 * the activity's action bar, copies the "scanContent" argument into the link text, and sets the
 * button's label and state. onDestroyView releases the bindings. The click handler reads the link
 * back from the text view, so the text shown is exactly what gets opened.
 */
package ru.norrorex.norrorex.qrFragments;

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
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class QrLinkFragment extends Fragment {
  @BindView(R.id.toolbar)
  Toolbar toolbarBind;
  @BindView(R.id.link)
  TextView linkBind;
  @BindView(R.id.linkButton)
  CommonButton linkButtonBind;
  private Unbinder unbinder;
  private String qrData;

  @OnClick(R.id.linkButton)
  void goToInternet () {
    // Uri.parse accepts any text. If no activity can handle the resulting intent, startActivity
    // throws ActivityNotFoundException.
    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkBind.getText().toString()));
    startActivity(intent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup vg, Bundle b) {
    final View v = inflater.inflate(R.layout.qr_fragment_link, vg, false);
    unbinder = ButterKnife.bind(this, v);

    showToolBar();

    // Arguments must be set before the view is created. A missing key yields null, which qrToForm
    // treats as empty and leaves the text unchanged.
    qrData = getArguments().getString("scanContent");
    qrToForm();
    initElems();

    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  private void showToolBar () {
    toolbarBind.setTitle("Интернет ссылка");
    ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarBind);
    ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  private void initElems () {
    linkButtonBind.setTitle("Перейти");
    linkButtonBind.setState(CommonButtonState.DEFAULT);
  }

  private void qrToForm () {
    if (StrUtil.empty(qrData)) {
      return;
    }
    linkBind.setText(qrData);
  }

}
