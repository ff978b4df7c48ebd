package com.belrenix.myphotophone.sdk;

/** One promoted app of the config's "accountwise_app" list; its fields are those of CrossPlatformDatum. */
public class AccountwiseApp extends CrossPlatformDatum {
}
