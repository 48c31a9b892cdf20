package com.base.components;

public final class BuildConfig {
}
