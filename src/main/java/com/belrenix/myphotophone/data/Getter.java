/*
 * Immutable pair: both strings are set only by the constructor and are read through the getters,
 * with no setters.
 */
package com.belrenix.myphotophone.data;

/**
 * One row of the "customize" table: the incoming and outgoing text that TblSaveToggle stores.
 */
public class Getter {

    private String incoming;
    private String outgoing;

    public Getter(String incoming, String outgoing) {
        this.incoming = incoming;
        this.outgoing = outgoing;
    }

    public String getIncoming() {
        return incoming;
    }

    public String getOutgoing() {
        return outgoing;
    }
}
