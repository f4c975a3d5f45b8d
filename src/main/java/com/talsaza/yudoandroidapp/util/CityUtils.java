/*
 * Loads the bundled city asset, parses it with Gson into a province list, and stores that list
 * plus a sorted city index in the CityModel singleton. initCityData reads the text through getJson
 * and turns each city into a CitySortModel keyed by CharacterParser's getSelling output. It then
 * adds one header entry per distinct A–Z initial and sorts the whole list by sort key. It runs
 * synchronously, so the file reading and parsing happen on the calling thread.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.talsaza.yudoandroidapp.ui.weather.model.CityBean;
import com.talsaza.yudoandroidapp.ui.weather.model.CityModel;
import com.talsaza.yudoandroidapp.ui.weather.model.CitySortModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityUtils {
    public static void initCityData(Context context) {

        List<CitySortModel> mSortList = new ArrayList<>();
        List<String> cityNames = new ArrayList<>();

        String city = getJson(context, "cityinfo.json");
        // The anonymous TypeToken subclass keeps the generic ArrayList<CityBean> type, which
        // erasure would otherwise lose, so Gson builds CityBean elements.
        Type type = new TypeToken<ArrayList<CityBean>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<CityBean> provicesBeans = gson.fromJson(city, type);

        CityModel.getInstance().setProvicesBeans(provicesBeans);

        // Each city of each province becomes one sort entry; district names from getDicts go only
        // into cityNames.
        for (int i = 0; i < provicesBeans.size(); i++) {
            CityBean bean = provicesBeans.get(i);
            List<CityBean.CitiesBean> cities = bean.getCities();
            for (int j = 0; j < cities.size(); j++) {
                CitySortModel sortModel = new CitySortModel();
                sortModel.setCity(cities.get(j).getCity());
                sortModel.setSortLetters(CharacterParser.getInstance().getSelling(cities.get(j).getCity()));
                sortModel.setLetter(CharacterParser.getInstance().getSelling(cities.get(j).getCity()));
                mSortList.add(sortModel);
                cityNames.add(cities.get(j).getCity());
                List<CityBean.CitiesBean.DictsBean> dicts = cities.get(j).getDicts();
                for (int k = 0; k < dicts.size(); k++) {
                    cityNames.add(dicts.get(k).getDictName());
                }
            }
        }

        StringBuilder s = new StringBuilder();
        // The bound is re-read on each pass, so headers appended here are visited too; their first
        // letter is already in s, so they add nothing.
        for (int i = 0; i < mSortList.size(); i++) {
            String sortString = "#";
            try {
                // A null sort key lands in the catch and keeps "#", which fails the A–Z test, so
                // that city gets no header.
                sortString = mSortList.get(i).getSortLetters().substring(0, 1).toUpperCase();
            } catch (NullPointerException e) {
            }
            if (sortString.matches("[A-Z]")) {
                // s holds each initial that already has a header, so each letter gets at most one;
                // two cities whose keys start with B add a single "B" header.
                if (!s.toString().contains(sortString)) {
                    CitySortModel sortModel = new CitySortModel();
                    sortModel.setLetter(mSortList.get(i).getLetter());
                    sortModel.setCity(sortString);
                    // The header key is only the lowercase letter, and a prefix compares lower, so
                    // "b" sorts ahead of any key such as "bx".
                    sortModel.setSortLetters(sortString.toLowerCase());
                    mSortList.add(sortModel);
                    s.append(sortString);
                }
            }
        }

        Collections.sort(mSortList, new Comparator<CitySortModel>() {
            @Override
            public int compare(CitySortModel o1, CitySortModel o2) {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        });

        CityModel.getInstance().setCityList(mSortList);
    }


    /**
     * Reads an asset as UTF-8 text (Android's default charset), joining lines with no separator.
     */
    private static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "UTF-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the partly read text is cleared, so callers never get half a file.
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }


}
