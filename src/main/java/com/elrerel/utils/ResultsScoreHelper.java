/*
 * Finds the speech metric with the lowest score in a result. It walks the display category names
 * of the nested results object, turns each known category that has a detail entry into a
 * ResultsCompareScore pairing its score with a SpeechMetric, then scans that list for the minimum.
 * The shared instance holds no state.
 */
package com.elrerel.utils;

import androidx.annotation.Nullable;

import com.elrerel.model.result.Clarity;
import com.elrerel.model.result.Details;
import com.elrerel.model.result.Energy;
import com.elrerel.model.result.Fillers;
import com.elrerel.model.result.Pace;
import com.elrerel.model.result.Results;
import com.elrerel.model.result.ResultsCompareScore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.text.StringsKt;

/**
 * Helper class to read the score of a results
 */
public final class ResultsScoreHelper {

    public static final ResultsScoreHelper instance = new ResultsScoreHelper();

    private ResultsScoreHelper() {
    }

    /**
     * Returns the metric with the lowest score among the displayed categories, or null if none.
     */
    @Nullable
    public final SpeechMetric getWeakestMetric(@Nullable Results results) {
        Object weakest;
        Clarity clarity;
        Fillers fillers;
        Pace pace;
        Energy energy;
        // One ResultsCompareScore per matched category in display order; a category listed twice
        // is added twice.
        ArrayList scores = new ArrayList();
        if (results != null) {
            // Null results, a null inner results object or no display categories leave the list
            // empty, so null is returned.
            List returnedSkills = results.results != null ? results.results.getDisplayCategories() : null;
            if (returnedSkills != null) {
                // Loops over index positions and re-reads each name through the getter chain at
                // that index.
                Iterator indexIterator = CollectionsKt.getIndices(returnedSkills).iterator();
                while (indexIterator.hasNext()) {
                    int index = ((IntIterator) indexIterator).nextInt();
                    // Names are compared ignoring case with the SpeechSkill constants; categories
                    // other than Clarity, Fillers, Pace and Energy are skipped, so
                    // SpeechMetric.Pause is never returned here.
                    if (StringsKt.equals(results.results.getDisplayCategories().get(index), SpeechSkill.Clarity.toString(), true)) {
                        Details details = results.results.getDetails();
                        // A missing details object or metric drops that category instead of
                        // failing.
                        if (details != null && (clarity = details.getClarity()) != null) {
                            ResultsCompareScore resultsCompareScore = new ResultsCompareScore();
                            resultsCompareScore.setScore(clarity.getScore());
                            resultsCompareScore.setType(SpeechMetric.Clarity);
                            scores.add(resultsCompareScore);
                        }
                    } else {
                        if (StringsKt.equals(results.results.getDisplayCategories().get(index), SpeechSkill.Fillers.toString(), true)) {
                            Details details = results.results.getDetails();
                            if (details != null && (fillers = details.getFillers()) != null) {
                                ResultsCompareScore resultsCompareScore = new ResultsCompareScore();
                                resultsCompareScore.setScore(fillers.getScore());
                                // The Fillers skill maps to the singular SpeechMetric.Filler.
                                resultsCompareScore.setType(SpeechMetric.Filler);
                                scores.add(resultsCompareScore);
                            }
                        } else {
                            if (StringsKt.equals(results.results.getDisplayCategories().get(index), SpeechSkill.Pace.toString(), true)) {
                                Details details = results.results.getDetails();
                                if (details != null && (pace = details.getPace()) != null) {
                                    ResultsCompareScore resultsCompareScore = new ResultsCompareScore();
                                    resultsCompareScore.setScore(pace.getScore());
                                    resultsCompareScore.setType(SpeechMetric.Pace);
                                    scores.add(resultsCompareScore);
                                }
                            } else if (StringsKt.equals(results.results.getDisplayCategories().get(index), SpeechSkill.Energy.toString(), true)) {
                                Details details = results.results.getDetails();
                                if (details != null && (energy = details.getEnergy()) != null) {
                                    ResultsCompareScore resultsCompareScore = new ResultsCompareScore();
                                    resultsCompareScore.setScore(energy.getScore());
                                    resultsCompareScore.setType(SpeechMetric.Energy);
                                    scores.add(resultsCompareScore);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The first entry starts as weakest and only a strictly lower score replaces it, so ties
        // keep the earlier category: with Pace 70, Energy 55 and Clarity 55 in that order, Energy
        // is returned.
        Iterator scoreIterator = scores.iterator();
        if (!scoreIterator.hasNext()) {
            weakest = null;
        } else {
            weakest = scoreIterator.next();
            if (scoreIterator.hasNext()) {
                int minScore = ((ResultsCompareScore) weakest).getScore();
                do {
                    Object next = scoreIterator.next();
                    int score = ((ResultsCompareScore) next).getScore();
                    if (minScore > score) {
                        minScore = score;
                        weakest = next;
                    }
                } while (scoreIterator.hasNext());
            }
        }
        ResultsCompareScore weakestScore = (ResultsCompareScore) weakest;
        return weakestScore != null ? weakestScore.getType() : null;
    }
    }
