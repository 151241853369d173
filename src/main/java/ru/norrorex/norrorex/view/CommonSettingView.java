/*
 * Setting row with a description and an on/off Switch, inflated from item_card_setting in the
 * constructor and bound by ButterKnife in onFinishInflate. The text setters write to the bound
 * views, and the checked state is read, written and observed through the Switch. Every method
 * therefore needs the binding to have run.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class CommonSettingView extends FrameLayout {
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    @BindView(R.id.switcher)
    Switch switcherBind;
    @BindView(R.id.settings_descr)
    TextView descrBind;

    public CommonSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        inflate(getContext(), R.layout.item_card_setting, this);
    }

    /**
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     * !!!Методы библиотеки Android  ---------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------------------
     */

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills switcherBind and descrBind, which are null before this call.
        ButterKnife.bind(this);
    }

    public void setDescr(String text) {
        descrBind.setText(text);
    }

    public void setSwitcherText(String text) {
        switcherBind.setText(text);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Replaces any previous listener; null removes it.
        switcherBind.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public boolean switchIsTrue() {
        // Returns the same value as getStatus.
        return switcherBind.isChecked();
    }

    public void setSwitch(boolean is) {
        // When the value differs from the current one, the Switch reports the change to the
        // listener set above, just as for a user toggle.
        switcherBind.setChecked(is);
    }

    public boolean getStatus() {
        return switcherBind.isChecked();
    }
}
