package com.valvarex.hunted;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
