/*
 * Full-screen ZXing scanner built on CaptureManager, which decodes from the DecoratedBarcodeView
 * and receives the lifecycle calls forwarded below. One button toggles the torch and is hidden on
 * devices without a camera flash. Another broadcasts a local event with the action
 * fromDownloadFragment and closes the scanner.
 */
package ru.norrorex.norrorex.Barcode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import ru.norrorex.norrorex2.R;

/**
 * активность сканирования ШК с использованием Zxing
 */
@SuppressLint("NonConstantResourceId")
public class CustomZxingActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {

    private DecoratedBarcodeView previewView;
    private CaptureManager capture;
    /**
     * Null before the first press counts as off, so the first press turns the torch on.
     */
    private Boolean toggle;
    @BindView(R.id.switch_flashlight)
    Button switch_flashlightBind;

    private Unbinder unbinder;

    @OnClick(R.id.switch_flashlight)
    void togleButton() {
        if (toggle != null && toggle) {
            previewView.setTorchOff();
            toggle = false;
        } else {
            previewView.setTorchOn();
            toggle = true;
        }
    }

    @OnClick(R.id.fromDownload)
    void fromDownload() {
        // The action mainScreenActivityEvent and the action extra must match a receiver registered
        // with LocalBroadcastManager; the activity finishes right after sending.
        Intent localIntent = new Intent("mainScreenActivityEvent");
        localIntent.putExtra("action", "fromDownloadFragment");
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_zxing_activity);

        unbinder = ButterKnife.bind(this);

        previewView = findViewById(R.id.previewView);
        // The torch callbacks below are empty; toggle tracks the torch state instead.
        previewView.setTorchListener(this);
        if (!hasFlash()) {
            switch_flashlightBind.setVisibility(View.GONE);
        }

        capture = new CaptureManager(this, previewView);
        // Reads scan settings from the launching intent and restores saved state before decode
        // starts scanning.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step is forwarded to CaptureManager, which resumes, pauses and releases
        // the scanner view with it.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onTorchOn() {
    }

    @Override
    public void onTorchOff() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; only keys it does not consume reach the default
        // handling.
        return previewView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /*
     * Проверка на наличие камеры со вспышкой
     */
    private boolean hasFlash() {
        // Checks the system feature for a camera flash; false hides the torch button in onCreate.
        return getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }
}
