package uz.avtomatlashtir.callsync;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "uz.avtomatlashtir.callsync";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 29;
    public static final String VERSION_NAME = "1.2.13";
    public static final String BUILD_DATE = "2026-10-05";
}
