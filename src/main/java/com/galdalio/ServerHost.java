package com.galdalio;

/**
 * Base address of the app's backend; every server call is getHost() + "/android_apps/...".
 * It comes from the system property "galdalio.host", which in this build points at the backend
 * stand-in (stubs/backend) on 127.0.0.1.
 */
public class ServerHost {

	public static final String HOST_PROPERTY = "galdalio.host";
	public static final String DEFAULT_HOST = "http://127.0.0.1:18080";

	// Read on every call; classes that keep the address in fields read it once when they load.
	public static String getHost() {
		return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
	}
}
