package com.valvarex.hunted;

public final class BuildConfig {
}
