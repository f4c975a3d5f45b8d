package com.talsaza.yudoandroidapp.ui.weather.model;

/**
 * One row of the alphabetical city list: a city name (or, for a header row, its initial
 * letter), the pinyin it sorts by and the pinyin letter text used by the search.
 */
public class CitySortModel {

    private String city;
    private String sortLetters;
    private String letter;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
