package com.dranetec.sdk;

public final class BuildConfig {}
