// Stand-in for Google's User Messaging Platform (not served here): the stand-in never fails, so
// no FormError is ever made.
package com.google.android.ump;

public class FormError {
}
