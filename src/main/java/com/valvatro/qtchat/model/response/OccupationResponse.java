/*
 * One occupation group and its list of occupations. Both levels implement IPickerViewData and
 * return their own name as the picker text.
 */
package com.valvatro.qtchat.model.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * An occupation group and its occupations, the two columns of the occupation picker.
 */
public class OccupationResponse implements IPickerViewData {

    private String name;
    /**
     * Can be null for a group. EditPersonPresenter.findAllOccupation turns a null into an empty
     * column so the picker indexes stay aligned.
     */
    private List<ChildrenDTO> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    /**
     * The picker shows whatever this returns, so a null name reaches the picker unchanged.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class ChildrenDTO implements IPickerViewData {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
