package calranex.softech.superautomatic.callrecorder;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
