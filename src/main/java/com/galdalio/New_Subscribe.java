package com.galdalio;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.URLEncoder;

/**
 * Journal subscription order: a first subscription ("FirstTime"), another one ("NotFirstTime")
 * or the renewal of subscription SubID ("Renew"), as the extra "Subscription" says. The delivery
 * address comes filled from the extras, the user picks 1 to 3 years, and the order goes to the
 * server, which answers with the payment status shown on the payment page.
 */
public class New_Subscribe extends AppCompatActivity {

	String Subscription, SubID, NoOfYears, StartFromIssue, StartFromYear;
	EditText NameTittle_Edt, Name_Edt, Email_Edt, Address_Edt, City_Edt, State_Edt, Pincode_Edt,
			Country_Edt, CountryCode_Edt, Mobileno_Edt;
	RadioGroup Years_RGrp;
	TextView Period_TxtVw;
	ProgressDialog progressDialog;
	String PayStatus = "", PayReason = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_subscribe);

		Bundle extras = getIntent().getExtras();
		Subscription = extra(extras, "Subscription");
		SubID = extra(extras, "SubID");
		NoOfYears = extra(extras, "NoOfYears");
		StartFromIssue = extra(extras, "StartFromIssue");
		StartFromYear = extra(extras, "StartFromYear");

		getSupportActionBar().setTitle("Renew".equals(Subscription) ? "Renew Subscription" : "New Subscription");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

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
		Years_RGrp = (RadioGroup) findViewById(R.id.nsub_years_rgrp);
		Period_TxtVw = (TextView) findViewById(R.id.nsub_period_txtvw);
		Button Proceed_Btn = (Button) findViewById(R.id.nsub_proceed_btn);

		// A first subscription comes with no address, the others with the last one used.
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

		if (NoOfYears.equals("2")) {
			((RadioButton) findViewById(R.id.nsub_years2_rbtn)).setChecked(true);
		} else if (NoOfYears.equals("3")) {
			((RadioButton) findViewById(R.id.nsub_years3_rbtn)).setChecked(true);
		} else {
			((RadioButton) findViewById(R.id.nsub_years1_rbtn)).setChecked(true);
		}
		Period_TxtVw.setText(getPeriod());
		Years_RGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Period_TxtVw.setText(getPeriod());
			}
		});

		Proceed_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String check = checkForm();
				if (check.equals("")) {
					progressDialog = new ProgressDialog(New_Subscribe.this);
					progressDialog.setMessage("Sending subscription details.");
					progressDialog.setCancelable(false);
					progressDialog.show();
					new Send_Subscribe().execute();
				} else {
					Toast.makeText(New_Subscribe.this, check, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private static String extra(Bundle extras, String key) {
		if (extras == null || extras.getString(key) == null)
			return "";
		return extras.getString(key);
	}

	/**
	 * The chosen number of years, 1 to 3.
	 */
	String getYears() {
		int id = Years_RGrp.getCheckedRadioButtonId();
		if (id == R.id.nsub_years2_rbtn)
			return "2";
		if (id == R.id.nsub_years3_rbtn)
			return "3";
		return "1";
	}

	/**
	 * The issues the order covers, four quarterly issues a year. Issue 1 is Jan - Mar, so 1 year
	 * from issue 1 of 2024 is "Jan - Mar 2024 to Oct - Dec 2024", and 1 year from issue 2 of 2024
	 * is "Apr - Jun 2024 to Jan - Mar 2025". A renewal starts where the renewed subscription of
	 * NoOfYears ends. Empty when the server gave no start.
	 */
	String getPeriod() {
		String[] issues = {"Jan - Mar", "Apr - Jun", "Jul - Sep", "Oct - Dec"};
		int issue, year, years;
		try {
			issue = Integer.parseInt(StartFromIssue);
			year = Integer.parseInt(StartFromYear);
			years = Integer.parseInt(getYears());
			if ("Renew".equals(Subscription))
				year = year + Integer.parseInt(NoOfYears);
		} catch (NumberFormatException e) {
			return "";
		}
		if (issue < 1 || issue > 4)
			return "";
		// The last issue is the one before the start issue, years later.
		int lastIssue = issue == 1 ? 4 : issue - 1;
		int lastYear = issue == 1 ? year + years - 1 : year + years;
		return issues[issue - 1] + " " + year + " to " + issues[lastIssue - 1] + " " + lastYear;
	}

	/**
	 * Returns the first problem with the form as a message, or "" when it can be sent.
	 */
	String checkForm() {
		if (Name_Edt.getText().toString().trim().equals(""))
			return "Please enter your name.";
		if (!Patterns.EMAIL_ADDRESS.matcher(Email_Edt.getText().toString().trim()).matches())
			return "Please enter a valid email address.";
		if (Address_Edt.getText().toString().trim().equals("") || City_Edt.getText().toString().trim().equals("")
				|| Pincode_Edt.getText().toString().trim().equals("") || Country_Edt.getText().toString().trim().equals(""))
			return "Please enter the complete delivery address.";
		if (Mobileno_Edt.getText().toString().trim().equals(""))
			return "Please enter your mobile number.";
		return "";
	}

	private static String enc(EditText edt) throws Exception {
		return URLEncoder.encode(edt.getText().toString().trim(), "UTF-8");
	}

	/**
	 * Sends the order and reads the payment status the server gives for it.
	 */
	private class Send_Subscribe extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				String url = ServerHost.getHost() + "/android_apps/PJSub/NewSubscribe.aspx"
						+ "?subscription=" + URLEncoder.encode(Subscription, "UTF-8")
						+ "&subid=" + URLEncoder.encode(SubID, "UTF-8")
						+ "&title=" + enc(NameTittle_Edt) + "&name=" + enc(Name_Edt) + "&email=" + enc(Email_Edt)
						+ "&address=" + enc(Address_Edt) + "&city=" + enc(City_Edt) + "&state=" + enc(State_Edt)
						+ "&pin=" + enc(Pincode_Edt) + "&country=" + enc(Country_Edt)
						+ "&ph_code=" + enc(CountryCode_Edt) + "&phoneno=" + enc(Mobileno_Edt)
						+ "&no_of_years=" + getYears()
						+ "&start_issue=" + URLEncoder.encode(StartFromIssue, "UTF-8")
						+ "&start_year=" + URLEncoder.encode(StartFromYear, "UTF-8");
				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(url);
				Document doc = parser.getDomElement(xml);
				NodeList nl = doc.getElementsByTagName("Payment");
				if (nl.getLength() != 0) {
					Element e = (Element) nl.item(0);
					PayStatus = parser.getValue(e, "Status").trim();
					PayReason = parser.getValue(e, "Reason").trim();
				}
			} catch (Exception e) {
				Log.w("HTTP3:", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			showPayment();
		}
	}

	/**
	 * The payment page: the order and the status the server gave. Only "Paid" counts as paid; no
	 * answer at all is reported as a connection problem.
	 */
	void showPayment() {
		String years = getYears();
		String period = getPeriod();
		setContentView(R.layout.newsubscribepayment);
		TextView Order_TxtVw = (TextView) findViewById(R.id.nsubpay_order_txtvw);
		TextView Status_TxtVw = (TextView) findViewById(R.id.nsubpay_status_txtvw);
		Button Done_Btn = (Button) findViewById(R.id.nsubpay_done_btn);
		Order_TxtVw.setText(years + (years.equals("1") ? " year" : " years") + (period.equals("") ? "" : "\n" + period));
		if (PayStatus.equals("")) {
			Status_TxtVw.setText("You have no Internet access or limited connectivity. Please try again.");
		} else if (PayStatus.equals("Paid")) {
			Status_TxtVw.setText("Payment received. " + PayReason);
		} else {
			Status_TxtVw.setText("Payment not received. " + PayReason);
		}
		Done_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
