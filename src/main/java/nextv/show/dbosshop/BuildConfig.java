package nextv.show.dbosshop;

public final class BuildConfig {
    public static final String APPLICATION_ID = "nextv.show.dbosshop";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "4.0.48";
    public static final int VERSION_CODE = 4000048;
}
