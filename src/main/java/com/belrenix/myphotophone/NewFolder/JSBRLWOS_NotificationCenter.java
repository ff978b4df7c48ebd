/*
 * Callback a media loader invokes once its album list has been rebuilt.
 */
package com.belrenix.myphotophone.NewFolder;

public abstract interface JSBRLWOS_NotificationCenter
{
    public abstract void didMediaLoaded();
}
