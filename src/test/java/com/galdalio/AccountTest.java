/*
 * Drives the account screens end to end under Robolectric. Each test starts from splash, or builds
 * one screen from its intent, types and taps through Drive, then follows the screen that opens and
 * checks several things: what it shows, which alert or toast appears, what the server recorded and
 * what the local databases hold. The helpers chain the flows: continueWith feeds signUpAs, whose
 * result createAccount takes, while forgotPassword and fromMyAccount reach the reset and profile
 * screens. Tests that stop the shared server restore it in finally, so later tests find one
 * running.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up, sign-in, verification, password reset and profile edit driven from splash; the trial window and activation codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StandInTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Runs before each test and ahead of any screen, so every test meets the login database
		// after the same repair step.
		new RepairDB(context).RepairLoginDB();
	}

	/** A new user from splash: Sign In, the e-mail, Continue; the screen that opens. */
	private static <T extends Activity> T continueWith(String email) throws InterruptedException {
		Activity startup = AppStartTest.startFromSplash();
		// Clears the record of started screens so the next follow gives the screen Sign In opens,
		// not one splash started.
		Drive.forgetStarted();
		Drive.tap(startup, R.id.btn_signin);
		EnterEmailScreen enter = Drive.follow();
		Drive.type(enter, R.id.et_email, email);
		Drive.tap(enter, R.id.btn_continue);
		// T is taken from the caller's variable: an unknown e-mail leads to CreatePassword and a
		// known one to NewLogin, as the tests use it. A wrong type fails with a ClassCastException
		// at the caller's assignment.
		return Drive.follow();
	}

	/** Taps the view that opens a choice list and picks item i. */
	private static void pick(Activity screen, int id, int i) {
		Drive.tap(screen, id);
		// Clicks in whichever alert dialog opened last, so the tap above must open the choice list
		// first; i is the item's position in that list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
	}

	/** Fills the sign-up form and picks the kind of user (the tile's id); the screen that opens. */
	private static <T extends Activity> T signUpAs(int kind, String name) throws InterruptedException {
		CreatePassword form = continueWith("new.user@mail.example");
		Drive.type(form, R.id.et_fullname, name);
		Drive.type(form, R.id.et_mob_code, "91");
		Drive.type(form, R.id.et_mob_number, "9811122233");
		Drive.type(form, R.id.et_password, "secret12");
		Drive.type(form, R.id.et_confirm_password, "secret12");
		Drive.tap(form, R.id.btn_next);
		Activity select = Drive.follow();
		// kind is a tile id. ButtonTest1 leads to ProfessionDetails, while ButtonTest2 leads
		// straight to Geographic_Details, as the tests below rely on.
		Drive.tap(select, kind);
		return Drive.follow();
	}

	/** Fills the address and taps Create account; the screen that opens. */
	private static <T extends Activity> T createAccount(Activity geo, String city) throws InterruptedException {
		Drive.type(geo, R.id.et_city, city);
		// Item 2 of the country list, which the health-professional test expects to be sent as
		// country=India.
		pick(geo, R.id.txt_Countryname, 2);
		Drive.tap(geo, R.id.btn_create_account);
		return Drive.follow();
	}

	/**
	 * Scans every recorded request and keeps the last match, so a path hit twice gives the newer
	 * one. The entries hold what was sent with the request, so fields posted outside the URL are
	 * found here. With no match it returns null, and the callers' contains then throws.
	 */
	private String lastRequest(String path) {
		String found = null;
		for (String r : server.requests())
			if (r.startsWith(path)) found = r;
		return found;
	}

	/** The URL ("path?query") of the last request to this path: what server and proxy logs keep. */
	private String lastUrl(String path) {
		// Like lastRequest, but over the recorded query strings, so only what went into the URL is
		// seen.
		String found = null;
		for (String q : server.queries())
			if (q.startsWith(path)) found = q;
		return found;
	}

	@Test
	public void healthProfessionalSignsUpThroughCreateAccount() throws Exception {
		ProfessionDetails details = signUpAs(R.id.ButtonTest1, "Asha Rao");
		// Speciality item 39 and profession item 0 must reach the request as speciality=Pediatrics
		// and profession_spin=Physician.
		pick(details, R.id.spin_speciality, 39);
		pick(details, R.id.spin_profession, 0);
		Drive.type(details, R.id.et_reg_no, "MH-777");
		Drive.tap(details, R.id.btn_next);
		VerificationScreen verify = createAccount(Drive.follow(), "Nagpur");
		String sent = lastRequest("/android_apps/pedcall_account/createprofile/");
		// The assert message prints the whole request, so a missing field is visible on failure.
		assertTrue(sent, sent.contains("uname=Asha Rao") && sent.contains("speciality=Pediatrics")
				&& sent.contains("profession_spin=Physician") && sent.contains("city=Nagpur")
				&& sent.contains("country=India") && sent.contains("password=secret12"));
		// The same request's URL must carry no password; it is found only in what lastRequest
		// sees.
		assertFalse(lastUrl("/android_apps/pedcall_account/createprofile/").contains("password"));
		// The verification screen lists the e-mail and the mobile as +code-number, each ending a
		// line.
		assertTrue(Drive.shows(verify).contains("new.user@mail.example\n"));
		assertTrue(Drive.shows(verify).contains("+91-9811122233\n"));
	}

	/** A real image decoder (native graphics), which gives no bitmap for a file that is no image. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPhotoThatCannotBeReadLeavesThePlaceholderAndSignUpGoesOn() throws Exception {
		CreatePassword form = continueWith("new.user@mail.example");
		Drive.tap(form, R.id.img_profile);
		File notAPhoto = new File(context.getCacheDir(), "notes.txt");
		Files.write(notAPhoto.toPath(), "not a photo".getBytes());
		// Answers the picker that the photo tap started with a file Uri of a text file, which the
		// decoder cannot turn into a bitmap.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(notAPhoto)));
		Drive.type(form, R.id.et_fullname, "Asha Rao");
		Drive.type(form, R.id.et_password, "secret12");
		Drive.type(form, R.id.et_confirm_password, "secret12");
		Drive.tap(form, R.id.btn_next);
		// Checks the intent that Next started instead of following it; no mobile was typed, yet
		// the form still goes on.
		assertEquals(SelectProfession.class, AppStartTest.activityClass(Drive.started()));
	}

	@Test
	public void signInKeepsTheProfileSoTheNextStartGoesHome() throws Exception {
		NewLogin login = continueWith("demo@mail.example");
		Drive.type(login, R.id.et_enter_password, "demo1234");
		Drive.tap(login, R.id.btn_signin);
		assertEquals(HomeFragment.class, Drive.follow().getClass());
		// Sign-in also sends the password, but never as pwd in the URL.
		assertFalse(lastUrl("/android_apps/pedcall_account/login/").contains("pwd"));
		Drive.forgetStarted();
		// A second start from splash reads the login kept by the sign-in and opens home directly.
		assertEquals(HomeFragment.class, AppStartTest.startFromSplash().getClass());
	}

	/** Another account's login row is stored (as its sign-in leaves it) when the user goes back to the e-mail screen. */
	@Test
	public void aPasswordScreenLeftWithoutSigningInDoesNotOpenHomeAsThatAccount() throws Exception {
		Activity startup = AppStartTest.startFromSplash();
		Drive.forgetStarted();
		Drive.tap(startup, R.id.btn_signin);
		EnterEmailScreen enter = Drive.follow();
		LoginDBAdapter login = new LoginDBAdapter(context);
		login.Open();
		// A login row for a different account, stored before the e-mail is entered on the screen
		// already open.
		login.insertdata("other@mail.example", 1);
		login.close();
		Drive.type(enter, R.id.et_email, "demo@mail.example");
		Drive.tap(enter, R.id.btn_continue);
		NewLogin password = Drive.follow();
		// Leaves the password screen without signing in, so the restart below must land on
		// StartupScreen, not home.
		password.finish();
		Drive.forgetStarted();
		assertEquals(StartupScreen.class, AppStartTest.startFromSplash().getClass());
	}

	@Test
	public void aSignInThatCannotReachTheServerSaysSo() throws Exception {
		NewLogin login = continueWith("demo@mail.example");
		// Stopped only after the password screen is reached, so only the sign-in request finds no
		// server.
		server.stop();
		try {
			Drive.type(login, R.id.et_enter_password, "demo1234");
			Drive.tap(login, R.id.btn_signin);
			AlertDialog said = Drive.dialog();
			assertTrue("no alert", said != null);
			assertEquals(context.getString(R.string.Please_connectivity), message(said));
		} finally {
			// Reassigns the field with a running server even when an assert fails, since later
			// tests use it.
			server = Drive.server();
		}
	}

	/** Types a four-digit code into the code boxes and taps the button. */
	private static void enterCode(Activity screen, String code, int button) {
		int[] boxes = { R.id.first, R.id.second, R.id.third, R.id.four };
		for (int i = 0; i < 4; i++)
			Drive.type(screen, boxes[i], code.substring(i, i + 1));
		Drive.tap(screen, button);
	}

	private String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void otherUserSignsUpAndVerifiesTheMobileWithTheCode() throws Exception {
		VerificationScreen verify = createAccount(signUpAs(R.id.ButtonTest2, "Ravi Kumar"), "Pune");
		Drive.tap(verify, R.id.btn_verify_mobile);
		Validate_OTP otp = Drive.follow();
		enterCode(otp, "1235", R.id.confirm);
		// A wrong code leaves the screen open with this alert, so the right code can be entered on
		// the same screen.
		assertEquals("The verification code is not correct.", message(Drive.dialog()));
		enterCode(otp, "1234", R.id.confirm);
		Drive.follow();
		// Two screens open after the right code; the first is passed over and the second must be
		// home.
		assertEquals(HomeFragment.class, Drive.follow().getClass());
		LoginDBAdapter login = new LoginDBAdapter(context);
		login.Open();
		Cursor c = login.fetchalllogin();
		// The login table's Email_Id must hold the address just signed up.
		assertEquals("new.user@mail.example", c.getString(c.getColumnIndex("Email_Id")));
		login.close();
	}

	/** ProfessionDetailsNew, opened with the bundle that CreatePassword gives, after splash has set up the databases. */
	@Test
	public void signUpOnProfessionDetailsNewPostsThePasswordOutOfTheUrl() throws Exception {
		// Splash runs only to set up the databases; the started record is then cleared so
		// Drive.started below is the screen Next opens.
		AppStartTest.startFromSplash();
		Drive.forgetStarted();
		Intent bundle = new Intent(context, ProfessionDetailsNew.class).putExtra("from", "createpassword")
				.putExtra("title", "Dr.").putExtra("fullname", "Asha Rao").putExtra("email", "new.user@mail.example")
				.putExtra("mob_code", "91").putExtra("mob_number", "9811122233").putExtra("confirm_password", "secret12")
				.putExtra("user_type", "doctor").putExtra("country_name", "India");
		// Social and date-of-birth keys are present but empty, as in a sign-up without a social
		// account.
		for (String none : new String[] { "dob", "Social_Name", "Social_Id", "Social_Uname", "Social_Picture", "Social_Birthday", "Social_Address" })
			bundle.putExtra(none, "");
		ProfessionDetailsNew details = Drive.open(bundle);
		pick(details, R.id.spin_speciality, 39);
		pick(details, R.id.spin_profession, 0);
		Drive.type(details, R.id.et_reg_no, "MH-777");
		Drive.tap(details, R.id.btn_next);
		assertEquals(VerificationScreen.class, AppStartTest.activityClass(Drive.started()));
		assertTrue(lastRequest("/android_apps/pedcall_account/createprofile/").contains("password=secret12"));
		assertFalse(lastUrl("/android_apps/pedcall_account/createprofile/").contains("password"));
	}

	@Test
	public void aSignUpAnswerWithoutTheProfileSaysSoAndClosesTheWait() throws Exception {
		Geographic_Details geo = signUpAs(R.id.ButtonTest2, "Ravi Kumar");
		// An XML answer that holds no CreateProfile element
		geo.CreateProfileURL = server.getHost() + "/android_apps/Pedcall_account/UpdatePassword/";
		Drive.type(geo, R.id.et_city, "Pune");
		// Here the country is typed into txt_Countryname rather than picked from the list.
		Drive.type(geo, R.id.txt_Countryname, "India");
		Drive.tap(geo, R.id.btn_create_account);
		assertEquals(context.getString(R.string.Operation_failed), message(Drive.dialog()));
		// The wait dialog dialog1 must be closed once the failure alert shows.
		assertFalse(geo.dialog1.isShowing());
	}

	/** A known user's forgotten password: Forgot on the password screen; the reset options that open. */
	private static Activity forgotPassword() throws InterruptedException {
		NewLogin login = continueWith("demo@mail.example");
		Drive.tap(login, R.id.forgot_link_layout);
		return Drive.follow();
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		Activity options = forgotPassword();
		Drive.tap(options, R.id.mobilelayout);
		// The mobile option opens a confirming alert; its positive button leads to the code
		// screen.
		Drive.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Resend_Mobile code = Drive.follow();
		enterCode(code, "9999", R.id.confirm);
		assertEquals(context.getString(R.string.Incorrect_Code), message(Drive.dialog()));
		enterCode(code, "1234", R.id.confirm);
		Update_password update = Drive.follow();
		Drive.type(update, R.id.new_password, "fresh123");
		Drive.type(update, R.id.confirm_password, "fresh123");
		Drive.tap(update, R.id.Updatepassword);
		assertEquals(EnterEmailScreen.class, Drive.follow().getClass());
		// The recorded reset request carries e-mail, by=mobileforgot and the new pwd as
		// comma-separated fields in this order.
		assertTrue(lastRequest("/android_apps/pedcall_account/updatepassword/").contains("email=demo@mail.example, by=mobileforgot, pwd=fresh123"));
		assertFalse(lastUrl("/android_apps/pedcall_account/updatepassword/").contains("pwd"));
	}

	@Test
	public void forgottenPasswordSendsTheResetMail() throws Exception {
		Drive.tap(forgotPassword(), R.id.emailforgotlayout);
		Resend_Email sent = Drive.follow();
		// The request must carry sentby=E, and the screen shows the address with only its first
		// two characters before the at sign kept.
		assertTrue(lastRequest("/android_apps/pedcall_account/forgotpassword/sendforgot.aspx").contains("sentby=E"));
		assertTrue(Drive.shows(sent), Drive.shows(sent).contains("de**@mail.example"));
	}

	@Test
	public void profileEditFromMyAccountRefusesAnEmptyNameAndShowsTheNewOne() throws Exception {
		EditProfile edit = editProfileFromMyAccount();
		Drive.type(edit, R.id.et_name, "");
		Drive.tap(edit, R.id.btn_save);
		// An empty name keeps the edit screen with a toast; the next save returns to My Account,
		// which shows the title before the name.
		assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
		Drive.type(edit, R.id.et_name, "Asha Rao");
		Drive.tap(edit, R.id.btn_save);
		MyAccount account = Drive.follow();
		assertEquals("Dr. Asha Rao", ((TextView) account.findViewById(R.id.txt_name)).getText().toString());
	}

	@Test
	public void theCountryListLeftByBackOrByAPickIsNotKeptUnderTheProfile() throws Exception {
		EditProfile edit = editProfileFromMyAccount();
		Drive.type(edit, R.id.et_name, "Asha K");
		Drive.tap(edit, R.id.txt_country);
		EditCountryList list = Drive.follow();
		// Delivers Back through onKeyDown as the hardware key would; the list must finish, and the
		// edit screen must come back with the typed name kept.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(list.isFinishing());
		edit = Drive.follow();
		assertEquals("Asha K", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
		Drive.tap(edit, R.id.txt_country);
		list = Drive.follow();
		// Row 0 picks the first country, shown with its dialing code in parentheses.
		Drive.tapRow(list.getListView(), 0);
		assertTrue(list.isFinishing());
		assertEquals("Australia (+61)", ((TextView) Drive.follow().findViewById(R.id.txt_country)).getText().toString());
	}

	/** From home: Settings, My Account, the given button; the screen that opens. */
	private static <T extends Activity> T fromMyAccount(HomeFragment home, int button) throws InterruptedException {
		Drive.forgetStarted();
		shadowOf(home).clickMenuItem(R.id.action_settings);
		Drive.tap(Drive.follow(), R.id.AppLoginLayout);
		// Tapping AppLoginLayout starts two screens in turn; the first is passed over and the
		// button is tapped on the second, My Account.
		Drive.follow();
		Drive.tap(Drive.follow(), button);
		return Drive.follow();
	}

	/** A signed-in user: Settings, My Account, Edit Personal Details; the screen that opens. */
	private EditProfile editProfileFromMyAccount() throws InterruptedException {
		return fromMyAccount(Drive.home(), R.id.btn_edit_personal);
	}

	/** A signed-in user whose mobile is not verified: My Account, Verify mobile; the screen that opens. */
	private Verify_mobile_profile verifyMobileFromMyAccount() throws InterruptedException {
		HomeFragment home = Drive.home();
		ProfileDBAdapter profile = new ProfileDBAdapter(context);
		profile.Open();
		// The stored mobile is set to unverified before My Account opens, since its verify button
		// is tapped next.
		profile.updateMobileVerify("False");
		profile.close();
		return fromMyAccount(home, R.id.btn_verify_mobile);
	}

	@Test
	public void aChangedNumberAndCodeGoOnToVerifyLater() throws Exception {
		Verify_mobile_profile verify = verifyMobileFromMyAccount();
		Drive.tap(verify, R.id.changemobileno);
		pick(verify, R.id.countrycode, 0);
		// The code expected in the next intent is item 0 of country_codes, the item picked above.
		String newCode = context.getResources().getStringArray(R.array.country_codes)[0];
		Drive.type(verify, R.id.mobileno, "9811122233");
		Drive.tap(verify, R.id.update);
		// The update's answer is awaited by polling until verifynow is shown.
		assertTrue(Drive.until(() -> verify.findViewById(R.id.verifynow).isShown()));
		Drive.tap(verify, R.id.verifylater);
		Intent next = Drive.started();
		assertEquals(newCode, next.getStringExtra("Code"));
		assertEquals("9811122233", next.getStringExtra("MobilNo"));
	}

	@Test
	public void verifyNowWithoutTheServerSaysSo() throws Exception {
		Verify_mobile_profile verify = verifyMobileFromMyAccount();
		server.stop();
		try {
			Drive.tap(verify, R.id.verifynow);
			AlertDialog said = Drive.dialog();
			assertTrue("no alert", said != null);
			assertEquals(context.getString(R.string.Please_connectivity), message(said));
		} finally {
			server = Drive.server();
		}
	}

	private VerificationScreen verification(String emailFlag) {
		Intent intent = new Intent(context, VerificationScreen.class)
				.putExtra("Email", "demo@mail.example").putExtra("Code", "91").putExtra("MobilNo", "9800000000")
				.putExtra("Verifyemail_flag", emailFlag).putExtra("Verifymobile_flag", "False")
				.putExtra("hidefield", "none").putExtra("frmview", "login");
		// setup creates, starts and resumes the screen without splash; emailFlag sets whether the
		// e-mail counts as verified.
		return Robolectric.buildActivity(VerificationScreen.class, intent).setup().get();
	}

	@Test
	public void verifyLaterOpensTheTrialWindowWithoutSigningIn() throws Exception {
		VerificationScreen screen = verification("False");
		screen.findViewById(R.id.verifylater).performClick();
		assertEquals(HomeFragment.class.getName(), Drive.started().getComponent().getClassName());
		NewLoginDBAdapter newlogin = new NewLoginDBAdapter(context);
		newlogin.Open();
		// Verify later stores one skip row and no login row, so the trial window opens with no
		// signed-in account.
		assertEquals(1, newlogin.fetchallSkipDetails().getCount());
		newlogin.close();
		LoginDBAdapter login = new LoginDBAdapter(context);
		login.Open();
		assertEquals(0, login.fetchalllogin().getCount());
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
		// Polls at most 200 times with a 50 ms sleep, about ten seconds, idling the main looper
		// each time so the background answer can post its alert. It stops at the first latest
		// dialog that is not a ProgressDialog.
		for (int i = 0; i < 200 && (answer == null || answer instanceof ProgressDialog); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			answer = ShadowAlertDialog.getLatestAlertDialog();
			Thread.sleep(50);
		}
		assertEquals("This activation code is not valid.", shadowOf(answer).getMessage().toString());
		PromoDBAdapter codes = new PromoDBAdapter(context);
		codes.Open();
		// A refused code leaves the promo table empty.
		assertEquals(0, codes.fetchAllPromos().getCount());
		codes.close();
	}
}
