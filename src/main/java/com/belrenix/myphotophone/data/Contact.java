/*
 * Holds one row of the bgtheme table, an id plus background and theme strings, which
 * DatabaseHandler reads and writes.
 */
package com.belrenix.myphotophone.data;

public class Contact {

  //private variables
    int _id;
    String _background;
    String _themes;

    // constructor
    public Contact(int id, String _background, String _themes){
        this._id = id;
        this._background = _background;
        this._themes = _themes;

    }

    // constructor
    public Contact(String _background, String _themes){
        this._background = _background;
        this._themes = _themes;
    }

    // getting ID
    public int getID(){
        return this._id;
    }

    // setting id
    public void setID(int id){
        this._id = id;
    }

    // getting background
    public String getBackground(){
        return this._background;
    }

    // setting background
    public void setBackground(String Background){
        this._background = Background;
    }

    // getting themes
    public String getThemes(){
        return this._themes;
    }

    // setting themes
    public void setThemes(String Themes){
        this._themes = Themes;
    }
}
