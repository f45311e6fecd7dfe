/*
 * Loads the form from the intent extras in onCreate, then checks the required fields on Save
 * before starting Send_Address. Send_Address builds a GET request on a background thread and
 * parses the XML reply into the Success and Reason fields. onPostExecute then reads those fields
 * on the UI thread, either reporting success and leaving or showing an alert and keeping the form.
 * Save success, the back key and the home button all leave through backToList, so the list is
 * reopened the same way on every exit.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.URLEncoder;

/**
 * Changes the delivery address of journal subscription SubID. The form comes filled from the
 * extras. The subscription list closes when it opens this screen ("ChangeAddress" =
 * "FromMySubList"), so the list is opened again once the server has taken the new address.
 */
public class NewSub_EditAddress extends AppCompatActivity {

	/**
	 * ChangeAddress only decides in backToList whether the list is reopened; SubID is sent as
	 * subid. Both are "" when the extra is missing.
	 */
	String ChangeAddress, SubID;
	EditText NameTittle_Edt, Name_Edt, Email_Edt, Address_Edt, City_Edt, State_Edt, Pincode_Edt,
			Country_Edt, CountryCode_Edt, Mobileno_Edt;
	ProgressDialog progressDialog;
	/**
	 * Written by doInBackground and read by onPostExecute, which AsyncTask runs after it. Both
	 * stay "" when no reply was parsed.
	 */
	String Success = "", Reason = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsub_editaddress);
		getSupportActionBar().setTitle("Change Address");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle extras = getIntent().getExtras();
		ChangeAddress = extra(extras, "ChangeAddress");
		SubID = extra(extras, "SubID");

		NameTittle_Edt = (EditText) findViewById(R.id.nsub_nametitle_edt);
		Name_Edt = (EditText) findViewById(R.id.nsub_name_edt);
		Email_Edt = (EditText) findViewById(R.id.nsub_email_edt);
		Address_Edt = (EditText) findViewById(R.id.nsub_address_edt);
		City_Edt = (EditText) findViewById(R.id.nsub_city_edt);
		State_Edt = (EditText) findViewById(R.id.nsub_state_edt);
		Pincode_Edt = (EditText) findViewById(R.id.nsub_pincode_edt);
		Country_Edt = (EditText) findViewById(R.id.nsub_country_edt);
		CountryCode_Edt = (EditText) findViewById(R.id.nsub_countrycode_edt);
		Mobileno_Edt = (EditText) findViewById(R.id.nsub_mobileno_edt);
		Button Save_Btn = (Button) findViewById(R.id.nsubadrs_save_btn);

		NameTittle_Edt.setText(extra(extras, "NameTittle"));
		Name_Edt.setText(extra(extras, "Name"));
		Email_Edt.setText(extra(extras, "Email"));
		Address_Edt.setText(extra(extras, "Address"));
		City_Edt.setText(extra(extras, "City"));
		State_Edt.setText(extra(extras, "State"));
		Pincode_Edt.setText(extra(extras, "Pincode"));
		Country_Edt.setText(extra(extras, "Country"));
		CountryCode_Edt.setText(extra(extras, "CountryCode"));
		Mobileno_Edt.setText(extra(extras, "Mobileno"));

		Save_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Title, email, state and country code may be left empty. A field of only spaces
				// counts as empty because of trim.
				if (Name_Edt.getText().toString().trim().equals("") || Address_Edt.getText().toString().trim().equals("")
						|| City_Edt.getText().toString().trim().equals("") || Pincode_Edt.getText().toString().trim().equals("")
						|| Country_Edt.getText().toString().trim().equals("") || Mobileno_Edt.getText().toString().trim().equals("")) {
					Toast.makeText(NewSub_EditAddress.this, "Please enter the complete delivery address.", Toast.LENGTH_SHORT).show();
				} else {
					progressDialog = new ProgressDialog(NewSub_EditAddress.this);
					progressDialog.setMessage("Saving address.");
					// The dialog cannot be dismissed by the user, so the form stays blocked until
					// onPostExecute dismisses it.
					progressDialog.setCancelable(false);
					progressDialog.show();
					new Send_Address().execute();
				}
			}
		});
	}

	/**
	 * Returns "" for a missing bundle or key, so the form fields and the equals in backToList
	 * never get null.
	 */
	private static String extra(Bundle extras, String key) {
		if (extras == null || extras.getString(key) == null)
			return "";
		return extras.getString(key);
	}

	/**
	 * Trims, then percent-encodes as UTF-8, so "12 Main St & Co" becomes "12+Main+St+%26+Co" and
	 * cannot split the query.
	 */
	private static String enc(EditText edt) throws Exception {
		return URLEncoder.encode(edt.getText().toString().trim(), "UTF-8");
	}

	private class Send_Address extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				String url = ServerHost.getHost() + "/android_apps/PJSub/ChangeAddress.aspx"
						+ "?subid=" + URLEncoder.encode(SubID, "UTF-8")
						+ "&title=" + enc(NameTittle_Edt) + "&name=" + enc(Name_Edt) + "&email=" + enc(Email_Edt)
						+ "&address=" + enc(Address_Edt) + "&city=" + enc(City_Edt) + "&state=" + enc(State_Edt)
						+ "&pin=" + enc(Pincode_Edt) + "&country=" + enc(Country_Edt)
						+ "&ph_code=" + enc(CountryCode_Edt) + "&phoneno=" + enc(Mobileno_Edt);
				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(url);
				Document doc = parser.getDomElement(xml);
				NodeList nl = doc.getElementsByTagName("ChangeAddress");
				// With no ChangeAddress element, Success and Reason keep their earlier values.
				if (nl.getLength() != 0) {
					Element e = (Element) nl.item(0);
					Success = parser.getValue(e, "Success").trim();
					Reason = parser.getValue(e, "Reason").trim();
				}
			} catch (Exception e) {
				Log.w("HTTP3:", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			// Only the exact text "True" counts as saved. Any other reply shows the server's
			// Reason, or the connectivity message when Reason is empty.
			if (Success.equals("True")) {
				Toast.makeText(NewSub_EditAddress.this, "Address changed.", Toast.LENGTH_SHORT).show();
				backToList();
			} else {
				new AlertDialog.Builder(NewSub_EditAddress.this)
						.setTitle("Change Address")
						.setMessage(Reason.equals("") ? "You have no Internet access or limited connectivity. Please try again." : Reason)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						})
						.show();
			}
		}
	}

	/**
	 * Leaves this screen for the subscription list when that list was closed to open it.
	 */
	void backToList() {
		// ChangeAddress is never null because extra() returns "".
		if (ChangeAddress.equals("FromMySubList")) {
			startActivity(new Intent(this, MySubscriptionList.class));
		}
		// The screen closes in both cases, so it does not stay under the reopened list.
		finish();
	}

	@Override
	public void onBackPressed() {
		backToList();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			backToList();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
