package com.pellavan.myphotochanger;

public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("true");
}
