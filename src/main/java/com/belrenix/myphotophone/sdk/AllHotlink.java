package com.belrenix.myphotophone.sdk;

/** One promoted app of the config's "all_hotlink" list; its fields are those of CrossPlatformDatum. */
public class AllHotlink extends CrossPlatformDatum {
}
