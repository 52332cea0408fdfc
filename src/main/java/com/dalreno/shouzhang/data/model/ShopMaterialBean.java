/*
 * A named group of shop materials, each one a Type with a title and a preview. The fields are
 * public, and createType is a factory for empty Type objects.
 */
package com.dalreno.shouzhang.data.model;

import java.util.List;

public class ShopMaterialBean {

    public List<Type> data;
    public String     name;

    public static Type createType() {
        return new Type();
    }

    public List<Type> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(List<Type> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class Type {
        public String title;
        public String preview;
    }
}
