/*
 * Sends quiz attempt records to a SOAP web service and deletes them, handing back the raw response
 * text. Each public call first builds a new SoapObject in the shared request field.
 * SetEnvelope_MCQ then wraps that request in a SOAP 1.1 envelope with an authentication header and
 * makes a transport for the service address, and only then is the call made. The request,
 * envelope, action and transport live in instance fields that each call overwrites, so calls on
 * one instance share them. Failures come back as the exception's string rather than being thrown.
 */
package com.galdalio;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class GaldaLioService {
	/**
	 * This namespace is used for the request element, for every header element and as the prefix
	 * of the SOAP action.
	 */
	String namespace_mcq_url = "http://www.medportal.example/android_apps/mcq/";
	String mcq_url = ServerHost.getHost()+ "/android_apps/mcq/mcq.asmx";		
	String SOAP_ACTION;
	SoapObject request = null;
	SoapSerializationEnvelope envelope;
	AndroidHttpTransport androidHttpTransport;

	GaldaLioService() {
	}
	
	/**
	 * Builds an AuthHeader element holding UserName and Password children with fixed text, all in
	 * the service namespace.
	 */
	private Element buildAuthHeader() {
		Element h = new Element().createElement(namespace_mcq_url, "AuthHeader");
		Element username = new Element().createElement(namespace_mcq_url, "UserName");
		username.addChild(Node.TEXT, "YOUR_USERNAME");
		h.addChild(Node.ELEMENT, username);
		Element password = new Element().createElement(namespace_mcq_url, "Password");
		password.addChild(Node.TEXT, "YOUR_PASSWORD");
		h.addChild(Node.ELEMENT, password);
		return h;
	}

	/**
	 * Must run after request is assigned, because setOutputSoapObject takes whatever request holds
	 * at that moment. Exceptions are printed and swallowed, so the caller goes on with the
	 * envelope and transport in whatever state they reached.
	 */
	protected void SetEnvelope_MCQ() {
		try {
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// The dotNet flag makes ksoap2 serialize in the style that ASP.NET services expect.
			envelope.dotNet = true;
			// Prepare the request
			Element[] header = new Element[1];
			header[0] = this.buildAuthHeader();
			envelope.headerOut = header;

			envelope.setOutputSoapObject(request);
			androidHttpTransport = new AndroidHttpTransport(mcq_url);
			// With debug on, ksoap2 keeps the response text in responseDump, which both public
			// methods return.
			androidHttpTransport.debug = true;
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}

	public String InsertUpdateMCQ(String MethodName, int cat_id, String question_id, String user_option_index, 
			String quiz_by, String time_spent, String attempt_date,int attemptno, 
			int prev_correct_count, int prev_total_count,String prev_time_spent, String prev_attempt_date){
		try {
			// The action is the namespace followed by the method name, so a method named "X" gives
			// the namespace string with "X" appended.
			SOAP_ACTION = namespace_mcq_url + MethodName;
			request = new SoapObject(namespace_mcq_url, MethodName);

			request.addProperty("cat_id", cat_id);
			request.addProperty("question_id", question_id);
			request.addProperty("user_option_index", user_option_index);
			request.addProperty("quiz_by", quiz_by);
			request.addProperty("time_spent", time_spent);
			request.addProperty("attempt_date", attempt_date);
			request.addProperty("attemptno", attemptno);
			request.addProperty("prev_correct_count", prev_correct_count);
			request.addProperty("prev_total_count", prev_total_count);
			request.addProperty("prev_time_spent", prev_time_spent);
			request.addProperty("prev_attempt_date", prev_attempt_date);
			
			SetEnvelope_MCQ();
			
			try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
				// This returns the whole response envelope as XML text, not a parsed value.
				String Result = androidHttpTransport.responseDump;
				Log.d("soap response", Result);
				return Result;

			} catch (Exception e) {
				e.fillInStackTrace();
				// Network or SOAP faults come back as a string in the same channel as a real
				// response, so callers can only tell the two apart by the content.
				return e.toString();
			}

		} catch (Exception e) {
			return e.toString();
		}
	}
	
	/**
	 * Sends only the category and quiz_by values to the named method, and returns the response
	 * dump or an exception string just as InsertUpdateMCQ does.
	 */
	public String DeleteMCQ(String MethodName, int cat_id, String quiz_by){
		try {
			SOAP_ACTION = namespace_mcq_url + MethodName;
			request = new SoapObject(namespace_mcq_url, MethodName);

			request.addProperty("cat_id", cat_id);
			request.addProperty("quiz_by", quiz_by);	
			
			SetEnvelope_MCQ();
			
			try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
				String Result = androidHttpTransport.responseDump;
				Log.d("soap response", Result);
				return Result;

			} catch (Exception e) {
				e.fillInStackTrace();
				return e.toString();
			}

		} catch (Exception e) {
			return e.toString();
		}
	}
}
