/*
 * Maps a JSON reply holding a success flag and a nested data object with updated_price; Gson fills
 * the annotated fields and keeps both values as strings.
 */
package com.calrito.membership.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalculateDiscountPriceBean {
    @Expose
    @SerializedName("success")
    public String success;
    @Expose
    @SerializedName("data")
    public Data data;
    public class Data {

        @Expose
        @SerializedName("updated_price")
        public String updatedPrice;

    }
}
