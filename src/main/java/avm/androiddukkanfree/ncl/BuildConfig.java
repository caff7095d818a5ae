package avm.androiddukkanfree.ncl;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
