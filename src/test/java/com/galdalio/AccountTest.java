package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendStandIn;

/** Sign-in, sign-up, verification and activation codes against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private static BackendStandIn server;
	private Context context;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendStandIn.start(0);
		System.setProperty(ServerHost.HOST_PROPERTY, server.getHost());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(ServerHost.HOST_PROPERTY);
	}

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		context = RuntimeEnvironment.getApplication();
		new RepairDB(context).RepairLoginDB();
	}

	/** Runs the main looper until the activity starts another screen (the requests run on threads). */
	private Intent nextScreen(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}

	private Intent continueWithEmail(String email) throws InterruptedException {
		EnterEmailScreen screen = Robolectric.buildActivity(EnterEmailScreen.class).setup().get();
		((EditText) screen.findViewById(R.id.et_email)).setText(email);
		screen.findViewById(R.id.btn_continue).performClick();
		return nextScreen(screen);
	}

	@Test
	public void unknownEmailStartsSignUp() throws Exception {
		Intent next = continueWithEmail("new.user@mail.example");
		assertEquals(CreatePassword.class.getName(), next.getComponent().getClassName());
		assertEquals("new.user@mail.example", next.getStringExtra("email"));
	}

	@Test
	public void knownEmailAsksForItsPassword() throws Exception {
		Intent next = continueWithEmail("demo@mail.example");
		assertEquals(NewLogin.class.getName(), next.getComponent().getClassName());
		assertEquals("demo@mail.example", next.getStringExtra("UserEmail"));
		// The stand-in's account is verified, so NewLogin goes home after the password.
		assertEquals(context.getString(R.string.Home), next.getStringExtra("OpenForm"));
	}

	private VerificationScreen verification(String emailFlag) {
		Intent intent = new Intent(context, VerificationScreen.class)
				.putExtra("Email", "demo@mail.example").putExtra("Code", "91").putExtra("MobilNo", "9800000000")
				.putExtra("Verifyemail_flag", emailFlag).putExtra("Verifymobile_flag", "False")
				.putExtra("hidefield", "none").putExtra("frmview", "login");
		return Robolectric.buildActivity(VerificationScreen.class, intent).setup().get();
	}

	@Test
	public void verifyLaterOpensTheTrialWindowWithoutSigningIn() throws Exception {
		VerificationScreen screen = verification("False");
		screen.findViewById(R.id.verifylater).performClick();
		assertEquals(HomeFragment.class.getName(), nextScreen(screen).getComponent().getClassName());
		NewLoginDBAdapter newlogin = new NewLoginDBAdapter(context);
		newlogin.Open();
		assertEquals(1, newlogin.fetchallSkipDetails().getCount());
		newlogin.close();
		LoginDBAdapter login = new LoginDBAdapter(context);
		login.Open();
		assertEquals(0, login.fetchalllogin().getCount());
		login.close();
	}

	@Test
	public void verifiedEmailSignsInAndGoesHome() throws Exception {
		VerificationScreen screen = verification("true");
		assertEquals(HomeFragment.class.getName(), nextScreen(screen).getComponent().getClassName());
		LoginDBAdapter login = new LoginDBAdapter(context);
		login.Open();
		Cursor c = login.fetchalllogin();
		assertEquals("demo@mail.example", c.getString(c.getColumnIndex("Email_Id")));
		login.close();
	}

	@Test
	public void activationCodeIsRefusedAndNotStored() throws Exception {
		Promo promo = Robolectric.buildActivity(Promo.class).setup().get();
		((EditText) promo.findViewById(R.id.et_actcode)).setText("ABCD-1234");
		((EditText) promo.findViewById(R.id.et_email)).setText("demo@mail.example");
		promo.findViewById(R.id.btn_activate).performClick();
		// The progress dialog is an AlertDialog too; the answer comes as the next one.
		AlertDialog answer = null;
		for (int i = 0; i < 200 && (answer == null || answer instanceof ProgressDialog); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			answer = ShadowAlertDialog.getLatestAlertDialog();
			Thread.sleep(50);
		}
		assertEquals("This activation code is not valid.", shadowOf(answer).getMessage().toString());
		PromoDBAdapter codes = new PromoDBAdapter(context);
		codes.Open();
		assertEquals(0, codes.fetchAllPromos().getCount());
		codes.close();
	}
}
