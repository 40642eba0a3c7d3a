package com.zy.jianshengdaquan;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
