package com.lanvenia.tombseeker.wx;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
