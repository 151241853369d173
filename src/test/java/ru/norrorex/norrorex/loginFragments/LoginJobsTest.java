package ru.norrorex.norrorex.loginFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex.CatalogFragment;
import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.model.SessionVariables;

/** Jobs 1-10 of the sign-in area, each from the launcher against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	@Test
	public void registerByPhoneFromTheStartAndLandOnTheMainScreen() {
		AppHost.startServer();
		Activity main = AppHost.signIn();
		assertTrue(main instanceof MainScreenActivity);
		assertTrue(AppHost.screen(main) instanceof CatalogFragment);
		assertEquals(AppHost.PHONE, SessionVariables.phone);
		assertEquals(AppHost.server.account(AppHost.PHONE).koshelekNumber, SessionVariables.koshelekNumber);
	}
}
