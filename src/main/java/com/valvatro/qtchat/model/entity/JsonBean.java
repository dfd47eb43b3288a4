/*
 * Gives the picker its display text through getPickerViewText, which returns the province name.
 * Cities carry only a name and no picker text of their own.
 */
package com.valvatro.qtchat.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json: its name and cities.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * Accessed through getCityList and setCityList, even though the field is named city.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
