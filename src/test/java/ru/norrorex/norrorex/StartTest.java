package ru.norrorex.norrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.norrorex.norrorex.loginFragments.LoginFragmentActivity;
import ru.norrorex.norrorex.loginFragments.cProfile.RegistrationFragment;
import ru.norrorex.norrorex2.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherHandsOnToRegistrationShowingTheSignInsTheServerAllows() {
		AppHost.startServer();
		Activity activity = AppHost.launch();
		assertTrue(activity instanceof LoginFragmentActivity);
		assertTrue(AppHost.screen(activity) instanceof RegistrationFragment);
		View phone = activity.findViewById(R.id.signInPhone);
		View esia = activity.findViewById(R.id.signInEsia);
		// The phone option turns visible only after the server answers, so the test waits up to 10
		// seconds for it before checking the other option.
		AppHost.idleUntil(() -> phone.getVisibility() == View.VISIBLE, 10000);
		assertEquals(View.VISIBLE, esia.getVisibility());
	}
}
