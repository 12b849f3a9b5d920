/*
 * RTFeedback subtype whose "Data" object carries one integer pace value under the key "Pace".
 */
package com.elrerel.model.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RTPace extends RTFeedback {

    @SerializedName("Data")
    private RTPace.Pace data;

    public static final class Pace implements Serializable {

        /**
         * A boxed Integer, so a missing "Pace" key leaves it null, and unboxing it then throws a
         * NullPointerException.
         */
        @SerializedName("Pace")
        private Integer pace;

        public final Integer getPace() {
            return this.pace;
        }

        public final void setPace(Integer pace) {
            this.pace = pace;
        }
    }

    public final RTPace.Pace getData() {
        return this.data;
    }

    public final void setData(RTPace.Pace data) {
        this.data = data;
    }
}
