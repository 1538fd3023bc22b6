/*
 * Holds the binding-variable ID table; its only entry, _all, is zero.
 */
package com.qualanex.ediet;

public class BR {
  public static final int _all = 0;
}
