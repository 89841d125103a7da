package com.renletix.aixuebenstu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.renletix.aistudystu";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ssxx";
    public static final int VERSION_CODE = 500;
    public static final String VERSION_NAME = "42.4";
    // Fields from the variant
    public static final String ROOTURL = "http://school-portal.example:8008/";
    public static final String OUTERROOTURL = "http://school-portal.example:8008/";
    public static final boolean ENABLECALL = false;
    public static final int TIMSDKAPPID = 0;
    public static final int PENFLAG = 1;
    public static final int NETWORKFLAG = 2;
    public static final boolean ENABLECAMERA = false;
    public static final boolean REMOVECACHE = true;
    public static final boolean STUDENTSPACEUPLOADVIDEO = true;

    public static final boolean SHOWPSYCHOMETRIC = false;
    public static final boolean SHOWFLOATTOOL = false;
    public static final boolean SHOWNEEDDIALOG = false;
    public static final boolean SHOWDATITANG = false;
    public static final boolean SHOWSURVEY = true;
    public static final boolean SHOWAUDIOTASK = true;
    public static final boolean SHOWPOINTEXCHANGE = true;
}
