package ru.norrorex.norrorex.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ru.norrorex.norrorex2.R;

/**
 * Second page of the flow: asks to tap the card. While it is shown, NfcActivity keeps the reader
 * mode on; a read card moves the flow to NfcShowCard.
 */
public class NfcTapYourCardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nfc_tap_your_card, container, false);
    }

    /**
     * Reader mode needs the activity in the foreground, so it is switched on at every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((NfcActivity) getActivity()).initNfc();
    }
}
