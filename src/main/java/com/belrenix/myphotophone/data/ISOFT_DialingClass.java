/*
 * Value holder set once by the constructor; the fields are package-private, so classes in this
 * package can read them directly as well as through the getters.
 */
package com.belrenix.myphotophone.data;

import java.util.Date;

/**
 * One call-log row for ISOFT_CallLogAdapter, or, when checkAvailibilility is true, a date header
 * row that only carries its date.
 */
public class ISOFT_DialingClass {
    String name;
    String number;
    String type;
    Date date;
    /**
     * Has no getter, so it is reachable only from this package.
     */
    String duration;
    /**
     * Chooses the row kind; the other fields are stored as given either way.
     */
    boolean checkAvailibilility;

    public ISOFT_DialingClass(String name, String number, String type, Date date, String duration,
                              boolean checkAvailibilility) {
        this.name = name;
        this.number = number;
        this.type = type;
        this.date = date;
        this.duration = duration;
        this.checkAvailibilility = checkAvailibilility;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCheckAvailibilility() {
        return checkAvailibilility;
    }
}
