/*
 * Two compile-time int constants, which javac copies into every class that reads them.
 */
package com.lansano.otpublishers.headless;

// String resource ids.
public final class g {
  
  public static final int a = 2131952065;
  
  public static final int b = 2131952370;
}
