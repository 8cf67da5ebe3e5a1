/*
 * Lists the data-binding property ids; only _all, id 0, is declared.
 */
package com.evdevex.redwine;

public class BR {
  public static final int _all = 0;
}
