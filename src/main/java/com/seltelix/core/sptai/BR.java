package com.seltelix.core.sptai;

/**
 * Ids of the data-binding variables the layouts declare.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int vm = 2;
}
