/*
 * Plain holder for one contact-list row, filled through the five-argument constructor or the
 * setters and read back unchanged through the getters, with no checks or copies.
 */
package com.belrenix.myphotophone.data;

/**
 * One row of a contact list: a contact (name, phone, photo uri, and in the speed-dial list its
 * contact id kept in email), or, when checkedBox is true, a letter header whose name is the letter.
 */
public class ISOFT_SelectUser {
    String thumb;
    String name;
    String titile;
    String phone;
    /**
     * Left out of the five-argument constructor, so it stays null until setEmail is called.
     */
    String email;
    /**
     * Read through getCheckedBox; the no-argument constructor leaves it false, so a row built that
     * way counts as a contact, not a letter header.
     */
    boolean checkedBox;

    public ISOFT_SelectUser() {
    }

    public ISOFT_SelectUser(String name, String titile, String thumb, String phone, boolean checkedBox) {
        this.name = name;
        this.titile = titile;
        this.thumb = thumb;
        this.phone = phone;
        this.checkedBox = checkedBox;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getCheckedBox() {
        return checkedBox;
    }

    public void setCheckedBox(boolean checkedBox) {
        this.checkedBox = checkedBox;
    }
}
