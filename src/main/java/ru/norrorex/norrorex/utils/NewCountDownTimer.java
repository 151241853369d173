/*
 * Android CountDownTimer that forwards every tick and the final finish event to a listener; call
 * setNewCountDownTimeInterface before starting, because both callbacks use the listener directly.
 */
package ru.norrorex.norrorex.utils;

import android.os.CountDownTimer;

public class NewCountDownTimer extends CountDownTimer {
	private NewCountDownTimeInterface newCountDownTimeInterface;

	public void setNewCountDownTimeInterface(
			NewCountDownTimeInterface newCountDownTimeInterface) {
		this.newCountDownTimeInterface = newCountDownTimeInterface;
	}

	public NewCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		newCountDownTimeInterface.onFinish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		newCountDownTimeInterface.onTick(millisUntilFinished);
	}
}
