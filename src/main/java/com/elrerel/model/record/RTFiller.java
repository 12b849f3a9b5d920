/*
 * RTFeedback subtype whose "Data" object describes one filler word with the start and end times
 * around it.
 */
package com.elrerel.model.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RTFiller extends RTFeedback {

    @SerializedName("Data")
    private RTFiller.Filler data;

    /**
     * StartTime and EndTime are boxed Floats, so either may be null when its key is absent, and
     * nothing here checks that the start comes before the end.
     */
    public static final class Filler implements Serializable {

        /**
         * Times are kept exactly as the JSON numbers give them, with no unit conversion.
         */
        @SerializedName("EndTime")
        private Float endTime;

        @SerializedName("StartTime")
        private Float startTime;

        @SerializedName("Word")
        private String word;

        public final Float getEndTime() {
            return this.endTime;
        }

        public final Float getStartTime() {
            return this.startTime;
        }

        public final String getWord() {
            return this.word;
        }

        public final void setEndTime(Float endTime) {
            this.endTime = endTime;
        }

        public final void setStartTime(Float startTime) {
            this.startTime = startTime;
        }

        public final void setWord(String word) {
            this.word = word;
        }
    }

    public final RTFiller.Filler getData() {
        return this.data;
    }

    public final void setData(RTFiller.Filler data) {
        this.data = data;
    }
}
