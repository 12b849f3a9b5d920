/*
 * RTFeedback subtype whose "Data" object holds a message to display, together with background
 * color, text color and type strings. The nested class is named Filler, like the nested class in
 * RTFiller, so code that uses both must name each through its outer class.
 */
package com.elrerel.model.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DisplayMessage extends RTFeedback {

    @SerializedName("Data")
    private DisplayMessage.Filler data;

    /**
     * Holds four strings bound to keys that begin with a capital letter; the colors stay raw
     * strings, and nothing here parses them or checks their format.
     */
    public static final class Filler implements Serializable {

        @SerializedName("BgColor")
        private String bgColor;

        @SerializedName("Message")
        private String message;

        @SerializedName("TextColor")
        private String textColor;

        @SerializedName("Type")
        private String type;

        public final String getBgColor() {
            return this.bgColor;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getTextColor() {
            return this.textColor;
        }

        public final String getType() {
            return this.type;
        }

        public final void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public final void setMessage(String message) {
            this.message = message;
        }

        public final void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }

    public final DisplayMessage.Filler getData() {
        return this.data;
    }

    public final void setData(DisplayMessage.Filler data) {
        this.data = data;
    }
}
