package com.talsaza.yudoandroidapp.ui.weather.model;

import java.util.List;

/**
 * One province of the bundled city list (assets/cityinfo.json, read by CityUtils): its cities,
 * each with its districts.
 */
public class CityBean {

    private List<CitiesBean> cities;

    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    /**
     * A city and its districts.
     */
    public static class CitiesBean {

        private String city;
        private List<DictsBean> dicts;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<DictsBean> getDicts() {
            return dicts;
        }

        public void setDicts(List<DictsBean> dicts) {
            this.dicts = dicts;
        }

        /**
         * A district of the city.
         */
        public static class DictsBean {

            private String dictName;

            public String getDictName() {
                return dictName;
            }

            public void setDictName(String dictName) {
                this.dictName = dictName;
            }
        }
    }
}
