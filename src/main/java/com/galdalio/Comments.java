/*
 * Declares an empty class with no fields or methods.
 */
package com.galdalio;

public class Comments {
}
