/*
 * Builds StartupScreen through its full lifecycle and checks that its slider shows a text slide,
 * then clicks the sign-in button and reads the activity's queue of started screens to see which
 * screen it asked for.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The landing screen: its slides and the sign-in button, which opens the email entry screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupScreenTest {

	@Test
	public void showsTheSlidesAndSignInOpensEmailEntry() {
		StartupScreen startup = Robolectric.buildActivity(StartupScreen.class).setup().get();

		SliderLayout slider = (SliderLayout) startup.findViewById(R.id.slider);
		assertTrue(slider.getCurrentSlider() instanceof TextSliderView);

		startup.findViewById(R.id.btn_signin).performClick();
		// If the click started nothing this gives null, and the next line throws instead of
		// asserting.
		Intent started = shadowOf(startup).getNextStartedActivity();
		assertEquals(EnterEmailScreen.class.getName(), started.getComponent().getClassName());
	}
}
