package com.galdalio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetDeepLinkTest {

	@Test
	public void meldScoreAddressGivesTheMeldCalculatorCode() {
		GetDeepLink caller = new GetDeepLink();
		caller.ProcessDeepLink("https://www.site-host.example/calculators/meld-score");
		// The calculator branch writes its code to the object it is called on. C197 is MELD_Score in the
		// calculator list; C198 is the Hodgkin prognostic score.
		assertEquals("C197", caller.SectionPrefix);
	}

	@Test
	public void calculatorAddressWithTrailingSlashMatchesNothing() {
		GetDeepLink caller = new GetDeepLink();
		GetDeepLink link = caller.ProcessDeepLink("https://www.site-host.example/calculators/weight-calculator/");
		assertEquals("", link.SectionPrefix);
	}
}
