/*
 * Holds answers to an initial assessment as one flat object: seven Integer scores and two strings,
 * mainAudience and skillToImprove. Each field maps to a JSON key of the same name. There is no
 * logic: values are kept exactly as set, with no range or presence check.
 */
package com.elrerel.model.journey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class InitAssessmentPost implements Serializable {

    /**
     * The score fields are boxed, so an unset score is null. By default Gson leaves null fields
     * out when writing JSON, so an unset score is omitted rather than sent as 0. Auto-unboxing an
     * unset score into an int throws NullPointerException.
     */
    @SerializedName("conciseLanguage")
    private Integer conciseLanguage;
    @SerializedName("givingPresentations")
    private Integer givingPresentations;
    @SerializedName("goodPace")
    private Integer goodPace;
    @SerializedName("intentionalPauses")
    private Integer intentionalPauses;
    @SerializedName("mainAudience")
    private String mainAudience;
    @SerializedName("noFillerWords")
    private Integer noFillerWords;
    @SerializedName("skillToImprove")
    private String skillToImprove;
    @SerializedName("speakNoPractice")
    private Integer speakNoPractice;
    @SerializedName("vocalPitchEnergy")
    private Integer vocalPitchEnergy;

    public final Integer getConciseLanguage() {
        return conciseLanguage;
    }

    public final Integer getGivingPresentations() {
        return givingPresentations;
    }

    public final Integer getGoodPace() {
        return goodPace;
    }

    public final Integer getIntentionalPauses() {
        return intentionalPauses;
    }

    public final String getMainAudience() {
        return mainAudience;
    }

    public final Integer getNoFillerWords() {
        return noFillerWords;
    }

    public final String getSkillToImprove() {
        return skillToImprove;
    }

    public final Integer getSpeakNoPractice() {
        return speakNoPractice;
    }

    public final Integer getVocalPitchEnergy() {
        return vocalPitchEnergy;
    }

    /**
     * Setters accept null, which returns a score to the unset state described above.
     */
    public final void setConciseLanguage(Integer conciseLanguage) {
        this.conciseLanguage = conciseLanguage;
    }

    public final void setGivingPresentations(Integer givingPresentations) {
        this.givingPresentations = givingPresentations;
    }

    public final void setGoodPace(Integer goodPace) {
        this.goodPace = goodPace;
    }

    public final void setIntentionalPauses(Integer intentionalPauses) {
        this.intentionalPauses = intentionalPauses;
    }

    public final void setMainAudience(String mainAudience) {
        this.mainAudience = mainAudience;
    }

    public final void setNoFillerWords(Integer noFillerWords) {
        this.noFillerWords = noFillerWords;
    }

    public final void setSkillToImprove(String skillToImprove) {
        this.skillToImprove = skillToImprove;
    }

    public final void setSpeakNoPractice(Integer speakNoPractice) {
        this.speakNoPractice = speakNoPractice;
    }

    public final void setVocalPitchEnergy(Integer vocalPitchEnergy) {
        this.vocalPitchEnergy = vocalPitchEnergy;
    }
}
