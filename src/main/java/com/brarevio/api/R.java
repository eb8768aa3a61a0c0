package com.brarevio.api;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int library_name=0x7f1000c8;
  }
}
