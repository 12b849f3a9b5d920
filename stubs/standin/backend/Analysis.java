/*
 * Stand-in for the project's backend, which can't be had here: how a session's results are computed.
 * Speech analysis is not rebuilt. Everything comes from the audio's length and loudness: the level,
 * how it varies over time, syllable-like peaks of the loudness envelope (a rough pace), and the
 * zero-crossing rate of voiced frames (a rough pitch). Without the audio only the duration and the
 * overall level are known, and the results hold Energy alone; without a measured level either (a
 * WebRTC recording), the duration alone. The socket stand-in's live pace uses wpm too.
 * A session stored with a transcript (the stand-ins recognise no speech; a test may give one) also
 * gets Fillers and Conciseness, and the profile's insights, counted from its words by plain rules (text);
 * what those rules found is also where the transcript pages highlight it (transcriptHighlightLayers).
 * Pace's and Energy's highlights come from the audio's windows; with no word timings, the transcript's
 * words are placed evenly over the audio's length.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Analysis {
    public static final double FRAME_SEC = 0.05;
    private static final double SILENCE_DB = -50;
    /** A sentence of more words than this is too long ("aim for fewer than 30 words", the app says). */
    static final int LONG_SENTENCE = 30;
    private static final List<String> UNNECESSARY = Arrays.asList("really", "very", "just", "actually", "basically",
            "literally", "kind of", "sort of", "i mean");
    private static final Set<String> STOP_WORDS = Set.of("the", "and", "but", "for", "with", "from", "are", "was",
            "were", "been", "this", "that", "these", "those", "you", "she", "they", "our", "your", "their", "his", "her",
            "them", "have", "has", "had", "did", "not", "will", "would", "can", "could", "there", "then", "than",
            "what", "which", "who", "its", "all", "into", "about");
    private static final Pattern SENTENCE = Pattern.compile("[^.!?]+"), WORD = Pattern.compile("[A-Za-z0-9']+");

    private Analysis() {
    }

    /** The format of a PCM WAV file, read from its header. */
    static final class Wav {
        final int sampleRate, channels, bits, dataOffset, dataLength;

        Wav(int sampleRate, int channels, int bits, int dataOffset, int dataLength) {
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.bits = bits;
            this.dataOffset = dataOffset;
            this.dataLength = dataLength;
        }

        double durationSec() {
            return dataLength / (double) (sampleRate * channels * (bits / 8));
        }
    }

    /** Reads a RIFF/WAVE header with integer PCM (format 1) of 8 to 32 bits; null for anything else. */
    static Wav parseWav(byte[] b) {
        if (b == null || b.length < 12 || !ascii(b, 0, "RIFF") || !ascii(b, 8, "WAVE")) return null;
        int rate = 0, channels = 0, bits = 0, format = 0;
        for (int p = 12; p + 8 <= b.length; ) {
            long size = le(b, p + 4, 4) & 0xffffffffL;
            if (ascii(b, p, "fmt ") && p + 24 <= b.length) {
                format = le(b, p + 8, 2);
                channels = le(b, p + 10, 2);
                rate = le(b, p + 12, 4);
                bits = le(b, p + 22, 2);
            } else if (ascii(b, p, "data")) {
                boolean pcm = format == 1 && channels > 0 && rate > 0 && bits % 8 == 0 && bits >= 8 && bits <= 32;
                // Streamed recordings often leave the size unset (0 or 0xFFFFFFFF): the rest of the file is the data
                int len = (int) ((size == 0 || p + 8 + size > b.length) ? b.length - (p + 8) : size);
                return pcm ? new Wav(rate, channels, bits, p + 8, len - len % (channels * bits / 8)) : null;
            }
            if (p + 8 + size + (size & 1) > b.length) return null;
            p += (int) (8 + size + (size & 1));
        }
        return null;
    }

    /** Per-frame loudness (RMS as a fraction of full scale) and rough pitch (Hz, 0 when unvoiced). */
    static final class Frames {
        final double[] rms, pitchHz;
        final double overallRms;

        Frames(double[] rms, double[] pitchHz, double overallRms) {
            this.rms = rms;
            this.pitchHz = pitchHz;
            this.overallRms = overallRms;
        }
    }

    static Frames frames(byte[] bytes, Wav w) {
        int bps = w.bits / 8, frameSamples = Math.max(1, (int) Math.round(w.sampleRate * FRAME_SEC));
        int samples = w.dataLength / (bps * w.channels);
        int n = (samples + frameSamples - 1) / frameSamples;
        double[] rms = new double[n], pitch = new double[n];
        double total = 0, prev = 0;
        for (int f = 0; f < n; f++) {
            int from = f * frameSamples, to = Math.min(samples, from + frameSamples), crossings = 0;
            double sum = 0;
            for (int i = from; i < to; i++) {
                double v = 0;
                for (int c = 0; c < w.channels; c++) v += sample(bytes, w.dataOffset + (i * w.channels + c) * bps, w.bits);
                v /= w.channels;
                sum += v * v;
                if ((v >= 0) != (prev >= 0)) crossings++;
                prev = v;
            }
            total += sum;
            rms[f] = Math.sqrt(sum / Math.max(1, to - from));
            pitch[f] = crossings / 2.0 / ((to - from) / (double) w.sampleRate);
        }
        double overall = Math.sqrt(total / Math.max(1, samples));
        // voiced: loud enough (half the overall level: edges of words would skew the rate) and in the range of voices
        for (int f = 0; f < n; f++) if (rms[f] < overall / 2 || db(rms[f]) <= SILENCE_DB || pitch[f] < 60 || pitch[f] > 400) pitch[f] = 0;
        return new Frames(rms, pitch, overall);
    }

    /** The NewResults of a session, or {"error": ...} when there is nothing to score. */
    static JsonObject results(State.Session s, String baseUrl) {
        JsonObject out = new JsonObject();
        if (!"completed".equals(s.status)) {
            out.addProperty("error", "failed".equals(s.status)
                    ? "This recording could not be analysed (only PCM WAV audio is)" : "The results are not ready yet");
            return out;
        }
        if (s.durationSec < 0.5 || db(s.rmsLevel) <= SILENCE_DB) {
            out.addProperty("error", "No speech was detected in this recording");
            return out;
        }
        if (Double.isNaN(s.rmsLevel)) { // not measured: only the length is known, and nothing is scored
            out.addProperty("duration", round1(s.durationSec));
            out.addProperty("transcript", "");
            out.addProperty("error", "");
            out.add("displayCategories", new JsonArray());
            return out;
        }
        JsonObject details = new JsonObject(), scores = new JsonObject();
        JsonArray categories = new JsonArray();
        if (s.frames != null) {
            JsonObject pace = pace(s);
            details.add("pace", pace);
            scores.addProperty("Pace", pace.get("score").getAsInt());
            categories.add("Pace");
        }
        JsonObject energy = energy(s);
        details.add("energy", energy);
        scores.addProperty("Energy", energy.get("score").getAsInt());
        categories.add("Energy");
        if (s.text != null) { // what was said, from the transcript
            JsonObject fillers = fillers(s.text), conciseness = conciseness(s.text);
            details.add("fillers", fillers);
            details.add("conciseness", conciseness);
            scores.addProperty("Fillers", fillers.get("score").getAsInt());
            scores.addProperty("Conciseness", conciseness.get("score").getAsInt());
            categories.add("Fillers");
            categories.add("Conciseness");
        }

        List<String> names = new ArrayList<>(scores.keySet());
        names.sort(Comparator.comparingInt((String c) -> scores.get(c).getAsInt()).reversed());
        JsonObject summary = new JsonObject();
        summary.add("bestCategory", category(names.get(0), scores.get(names.get(0)).getAsInt()));
        JsonArray toWorkOn = new JsonArray();
        StringBuilder coaching = new StringBuilder(names.get(0) + " was your strongest skill (" + scores.get(names.get(0)) + ").");
        for (String c : names.subList(1, names.size())) {
            if (scores.get(c).getAsInt() >= 80) continue; // only what scored below "Great" needs work
            toWorkOn.add(category(c, scores.get(c).getAsInt()));
            coaching.append(" Work on ").append(c.toLowerCase()).append(" (").append(scores.get(c)).append(").");
        }
        summary.add("categoriesToWorkOn", toWorkOn);
        summary.addProperty("coachingText", coaching.toString());

        out.addProperty("totalScore", totalScore(scores));
        out.addProperty("duration", round1(s.durationSec));
        out.addProperty("transcript", s.transcript == null ? "" : s.transcript);
        out.addProperty("error", "");
        if (s.wav != null) out.addProperty("audioFileURL", baseUrl + "files/" + s.sid + ".wav");
        out.add("displayCategories", categories);
        out.add("summary", summary);
        out.add("details", details);
        return out;
    }

    /** The session's total score (0 when it has no results). */
    static int score(State.Session s) {
        JsonObject r = results(s, "");
        return r.has("totalScore") ? r.get("totalScore").getAsInt() : 0;
    }

    /** Pace and Energy scores of a session by category name; empty when it has no results. */
    static JsonObject categoryScores(State.Session s) {
        JsonObject r = results(s, ""), out = new JsonObject();
        if (!r.has("details")) return out;
        for (String k : r.getAsJsonObject("details").keySet()) {
            String name = Character.toUpperCase(k.charAt(0)) + k.substring(1);
            out.addProperty(name, r.getAsJsonObject("details").getAsJsonObject(k).get("score").getAsInt());
        }
        return out;
    }

    /** Words a minute estimated from the number of loudness peaks (about 1.5 syllables a word). */
    public static double wpm(double[] rms, int from, int to) {
        double mean = 0;
        int voiced = 0;
        for (int i = from; i < to; i++) if (db(rms[i]) > SILENCE_DB) { mean += rms[i]; voiced++; }
        if (voiced == 0 || to <= from) return 0;
        double threshold = 0.5 * mean / voiced;
        int peaks = 0, last = -10;
        for (int i = Math.max(from, 1); i < to - 1; i++) {
            if (rms[i] > threshold && rms[i] > rms[i - 1] && rms[i] >= rms[i + 1] && i - last >= 3) { peaks++; last = i; }
        }
        return peaks / 1.5 / ((to - from) * FRAME_SEC) * 60;
    }

    private static JsonObject pace(State.Session s) {
        double[] rms = s.frames.rms;
        double wpm = wpm(rms, 0, rms.length);
        JsonArray variation = new JsonArray();
        int window = (int) Math.round(5 / FRAME_SEC);
        List<String> band = new ArrayList<>();
        for (int from = 0; from < rms.length; from += window) {
            double w = wpm(rms, from, Math.min(rms.length, from + window));
            variation.add(w >= 110 && w <= 170 ? "Good" : w >= 90 && w <= 190 ? "Medium" : "Bad");
            band.add(w < 120 ? "Too slow" : w > 160 ? "Too fast" : null);
        }
        int score = clampScore(100 - 2 * outside(wpm, 120, 160));
        JsonObject pace = new JsonObject();
        pace.addProperty("avg", Math.round(wpm));
        pace.addProperty("score", score);
        pace.add("variationGraph", variation);
        pace.add("transcriptHighlightLayers", timedLayers(s, band, 5, "Too slow", "Too fast"));
        pace.add("coachingText", coaching(String.format(java.util.Locale.US,
                "You spoke at about %d words a minute%s.", Math.round(wpm),
                wpm < 120 ? ", slower than the 120 to 160 that is easy to follow"
                        : wpm > 160 ? ", faster than the 120 to 160 that is easy to follow" : ", an easy pace to follow")));
        return pace;
    }

    private static JsonObject energy(State.Session s) {
        double level = db(s.rmsLevel);
        int levelScore = clampScore(100 - 5 * outside(level, -26, -12));
        JsonObject energy = new JsonObject();
        String text = String.format(java.util.Locale.US, "Your average level was %.1f dB below full scale%s.", -level,
                level < -26 ? ", quiet: speak up" : level > -12 ? ", loud: step back from the microphone" : ", clear and audible");
        int score = levelScore;
        JsonArray layers = new JsonArray();
        if (s.frames != null) {
            double[] volumes = windows(s.frames.rms, true), pitches = windows(s.frames.pitchHz, false);
            JsonObject volume = spread(volumes, 30, 3, 1), pitch = spread(pitches, 24, 2, 1);
            energy.add("volume", volume);
            energy.add("pitch", pitch);
            List<String> moved = new ArrayList<>(); // a second of speech whose volume or pitch moves far from the mean, or neither does
            for (int w = 0; w < volumes.length; w++) {
                boolean far = "Good".equals(volume.getAsJsonArray("variation").get(w).getAsString())
                        || "Good".equals(pitch.getAsJsonArray("variation").get(w).getAsString());
                moved.add(Double.isNaN(volumes[w]) ? null : far ? "High variation" : "Low variation");
            }
            layers = timedLayers(s, moved, 1, "High variation", "Low variation");
            double volRange = volume.getAsJsonObject("range").get("range").getAsDouble();
            double pitchRange = pitch.getAsJsonObject("range").get("range").getAsDouble();
            int variationScore = clampScore((Math.min(1, volRange / 12) + Math.min(1, pitchRange / 8)) * 50);
            score = (int) Math.round(0.6 * levelScore + 0.4 * variationScore);
            text += String.format(java.util.Locale.US, " Your volume moved over %.1f dB and your pitch over %.1f semitones.",
                    volRange, pitchRange);
        }
        energy.addProperty("score", score);
        energy.add("transcriptHighlightLayers", layers);
        energy.add("coachingText", coaching(text));
        return energy;
    }

    /** A transcript's sentences (their words, lower case) and what was found in them. */
    static final class Text {
        final List<String[]> sentences = new ArrayList<>();
        /** Where each sentence's words start in the transcript. */
        final List<int[]> starts = new ArrayList<>();
        /** Where in the transcript each finding is, {start, end}. */
        final List<int[]> fillersAt = new ArrayList<>(), unnecessaryAt = new ArrayList<>(), passiveAt = new ArrayList<>(),
                repeatedAt = new ArrayList<>(), tooLongAt = new ArrayList<>();
        final Map<String, Integer> fillers = new LinkedHashMap<>(), unnecessary = new LinkedHashMap<>(), repeated = new LinkedHashMap<>();
        final Set<String> passive = new LinkedHashSet<>();
        int words, tooLong, unneeded, flagged;

        int fillerCount() {
            return fillers.values().stream().mapToInt(Integer::intValue).sum();
        }
    }

    /**
     * Counts a transcript (null if it has no sentence), noting where in it each finding is: sentences end at . ! or ?; one of more than LONG_SENTENCE words is too long;
     * a filler (the user's list) or an unnecessary word or phrase counts wherever its words come in a
     * row (both are unnecessary); passive voice is was/were/is/are/been and a word ending in -ed; a
     * repeated word is one of three letters or more, not a stop word, filler or unnecessary word, said
     * more than once. A sentence too long, in the passive voice or with an unnecessary word is flagged.
     */
    static Text text(String transcript, List<String> fillerWords) {
        Text t = new Text();
        Map<String, Integer> said = new LinkedHashMap<>();
        for (Matcher sentence = SENTENCE.matcher(transcript); sentence.find(); ) {
            List<MatchResult> found = WORD.matcher(transcript).region(sentence.start(), sentence.end()).results().toList();
            if (found.isEmpty()) continue;
            String[] w = found.stream().map(m -> m.group().toLowerCase(Locale.ROOT)).toArray(String[]::new);
            int[] starts = found.stream().mapToInt(MatchResult::start).toArray();
            t.sentences.add(w);
            t.starts.add(starts);
            t.words += w.length;
            boolean tooLong = w.length > LONG_SENTENCE, passive = false;
            boolean unneeded = count(w, starts, fillerWords, t.fillers, t.fillersAt) | count(w, starts, fillerWords, t.unnecessary, t.unnecessaryAt)
                    | count(w, starts, UNNECESSARY, t.unnecessary, t.unnecessaryAt);
            for (int i = 0; i + 1 < w.length; i++) {
                if (Set.of("was", "were", "is", "are", "been").contains(w[i]) && w[i + 1].endsWith("ed")) {
                    t.passive.add(w[i] + " " + w[i + 1]);
                    t.passiveAt.add(span(w, starts, i, i + 2));
                    passive = true;
                }
            }
            if (tooLong) {
                t.tooLong++;
                t.tooLongAt.add(span(w, starts, 0, w.length));
            }
            if (unneeded) t.unneeded++;
            if (tooLong || unneeded || passive) t.flagged++;
            for (String word : w) {
                if (word.length() > 2 && !STOP_WORDS.contains(word) && !fillerWords.contains(word) && !UNNECESSARY.contains(word)) said.merge(word, 1, Integer::sum);
            }
        }
        said.forEach((word, n) -> { if (n > 1) t.repeated.put(word, n); });
        for (int s = 0; s < t.sentences.size(); s++) {
            String[] w = t.sentences.get(s);
            for (int i = 0; i < w.length; i++) if (t.repeated.containsKey(w[i])) t.repeatedAt.add(span(w, t.starts.get(s), i, i + 1));
        }
        return t.sentences.isEmpty() ? null : t;
    }

    /** Adds to counts, and its place to at, each phrase found where its words come in a row; true if one was. */
    private static boolean count(String[] words, int[] starts, List<String> phrases, Map<String, Integer> counts, List<int[]> at) {
        boolean found = false;
        for (String phrase : phrases) {
            String[] p = phrase.toLowerCase(Locale.ROOT).split("\\s+");
            for (int i = 0; i + p.length <= words.length; i++) {
                if (Arrays.equals(words, i, i + p.length, p, 0, p.length)) {
                    counts.merge(phrase, 1, Integer::sum);
                    at.add(span(words, starts, i, i + p.length));
                    found = true;
                }
            }
        }
        return found;
    }

    /** {start, end} in the transcript of a sentence's words from, up to to. */
    private static int[] span(String[] words, int[] starts, int from, int to) {
        return new int[]{starts[from], starts[to - 1] + words[to - 1].length()};
    }

    /** A transcriptHighlightLayers entry: the title the app's transcript page knows it by, and where its words are. */
    private static JsonObject layer(String title, List<int[]> at) {
        JsonArray segments = new JsonArray();
        for (int[] a : at) segments.add(Routes.obj("startIndex", a[0], "endIndex", a[1]));
        return Routes.obj("title", title, "segments", segments);
    }

    /**
     * One layer per title, over the transcript's words said in each window (windowSec long) labelled
     * with it; empty without a transcript. The stand-ins have no word timings, so the words are placed
     * evenly over the audio's length.
     */
    private static JsonArray timedLayers(State.Session s, List<String> labels, double windowSec, String... titles) {
        JsonArray out = new JsonArray();
        List<MatchResult> words = s.transcript == null ? List.of() : WORD.matcher(s.transcript).results().toList();
        if (words.isEmpty()) return out;
        double wordsPerWindow = words.size() * windowSec / (s.frames.rms.length * FRAME_SEC);
        for (String title : titles) {
            List<int[]> at = new ArrayList<>();
            for (int w = 0; w < labels.size(); w++) {
                int from = (int) Math.round(w * wordsPerWindow), to = (int) Math.min(words.size(), Math.round((w + 1) * wordsPerWindow));
                if (title.equals(labels.get(w)) && from < to) at.add(new int[]{words.get(from).start(), words.get(to - 1).end()});
            }
            out.add(layer(title, at));
        }
        return out;
    }

    private static JsonArray layers(JsonObject... layers) {
        JsonArray out = new JsonArray();
        for (JsonObject l : layers) out.add(l);
        return out;
    }

    private static JsonObject fillers(Text t) {
        int n = t.fillerCount();
        JsonArray words = new JsonArray();
        for (Map.Entry<String, Integer> e : byCount(t.fillers)) words.add(Routes.obj("word", e.getKey(), "occurrences", e.getValue()));
        JsonObject out = Routes.obj("score", clampScore(100 - 1000.0 * n / Math.max(1, t.words)), "fillerWords", words);
        out.add("transcriptHighlightLayers", layers(layer("Filler word", t.fillersAt)));
        out.add("coachingText", coaching(String.format(Locale.US, "You said %d filler words in %d words%s.", n, t.words,
                n == 0 ? "" : ", most often \"" + byCount(t.fillers).get(0).getKey() + "\": pause instead")));
        return out;
    }

    private static JsonObject conciseness(Text t) {
        int total = t.sentences.size(), shortOnes = 0, longest = 0, withRepeats = 0;
        for (String[] w : t.sentences) {
            if (w.length <= LONG_SENTENCE) shortOnes++;
            if (w.length > 43) longest++; // past the app's gold band for sentence length (InsightsHelper)
            if (Arrays.stream(w).anyMatch(t.repeated::containsKey)) withRepeats++;
        }
        JsonObject out = Routes.obj("score", clampScore(100.0 * (total - t.flagged) / total), "totalSentences", total,
                "repetition", Routes.obj("repeatedWords", t.repeated.keySet(), "affectedSentences", withRepeats),
                "directness", Routes.obj("unnecessaryWordsAndPhrases", t.unnecessary.keySet(), "passiveVoicePhrases", t.passive),
                "sentenceLengthDistribution", Routes.obj("averageLength", Math.round(t.words / (float) total),
                        "scale", List.of(LONG_SENTENCE, 43), "values", List.of(shortOnes, total - shortOnes - longest, longest)));
        out.add("transcriptHighlightLayers", layers(layer("Repetition", t.repeatedAt),
                layer("Unnecessary words", t.unnecessaryAt), layer("Passive voice", t.passiveAt), layer("Long sentence", t.tooLongAt)));
        out.add("coachingText", coaching(String.format(Locale.US,
                "%d of your %d sentences were too long, in the passive voice or held words that add nothing.", t.flagged, total)));
        return out;
    }

    /**
     * The profile's insights over the sessions with a transcript; null if none has one. The top
     * conciseness issue is the one that touches the largest share of what the app counts it over
     * (sentences, or recordings for passive voice and repeated words); the average sentence length
     * when it is over LONG_SENTENCE words, or when there is no issue at all.
     */
    static JsonObject insights(List<State.Session> sessions) {
        Text all = new Text();
        int recordings = 0, passive = 0, repeated = 0, unnecessary = 0;
        for (State.Session s : sessions) {
            Text t = s.text;
            if (t == null) continue;
            recordings++;
            all.sentences.addAll(t.sentences);
            all.words += t.words;
            all.tooLong += t.tooLong;
            all.passive.addAll(t.passive);
            t.fillers.forEach((k, v) -> all.fillers.merge(k, v, Integer::sum));
            t.unnecessary.forEach((k, v) -> all.unnecessary.merge(k, v, Integer::sum));
            t.repeated.forEach((k, v) -> all.repeated.merge(k, v, Integer::sum));
            if (!t.passive.isEmpty()) passive++;
            if (!t.repeated.isEmpty()) repeated++;
            unnecessary += t.unneeded;
        }
        if (recordings == 0) return null;
        int sentences = all.sentences.size(), average = Math.round(all.words / (float) sentences);
        Map<String, Double> shares = new LinkedHashMap<>();
        shares.put("average_sentence_length", average > LONG_SENTENCE ? 1.0 : 0);
        shares.put("too_long_percentage", all.tooLong / (double) sentences);
        shares.put("passive_voice_percentage", passive / (double) recordings);
        shares.put("repeated_words", repeated / (double) recordings);
        shares.put("top_unnecessary_words_phrases_fillers", unnecessary / (double) sentences);
        String top = "average_sentence_length";
        for (Map.Entry<String, Double> e : shares.entrySet()) if (e.getValue() > shares.get(top)) top = e.getKey();
        JsonArray common = new JsonArray();
        for (Map.Entry<String, Integer> e : byCount(all.fillers)) common.add(e.getKey());
        return Routes.obj("numberOfRecordings", recordings, "numberOfSentences", sentences, "averageSentenceLength", average,
                "tooLongSentences", Routes.obj("recordingsAffected", all.tooLong),
                "passiveVoice", Routes.obj("phrases", all.passive, "recordingsAffected", passive),
                "repeatedWords", Routes.obj("list", topList(all.repeated), "recordingsAffected", repeated),
                "unnecessaryWordsPhrases", Routes.obj("list", topList(all.unnecessary)), "fillers", Routes.obj("list", topList(all.fillers)),
                "mostCommonFillerWords", common, "topConcisenessIssue", top);
    }

    /** {top: the 5 most counted [{word, count}], other: the count of the rest, total}. */
    private static JsonObject topList(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> sorted = byCount(counts);
        JsonArray top = new JsonArray();
        int total = 0, other = 0;
        for (int i = 0; i < sorted.size(); i++) {
            total += sorted.get(i).getValue();
            if (i < 5) top.add(Routes.obj("word", sorted.get(i).getKey(), "count", sorted.get(i).getValue()));
            else other += sorted.get(i).getValue();
        }
        return Routes.obj("top", top, "other", other, "total", total);
    }

    private static List<Map.Entry<String, Integer>> byCount(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        return sorted;
    }

    /** One value a second: the level in dB (volume) or the median voiced pitch in semitones (pitch); NaN when silent. */
    private static double[] windows(double[] frames, boolean volume) {
        int per = (int) Math.round(1 / FRAME_SEC), n = (frames.length + per - 1) / per;
        double[] out = new double[n];
        for (int w = 0; w < n; w++) {
            double[] part = Arrays.copyOfRange(frames, w * per, Math.min(frames.length, (w + 1) * per));
            if (volume) {
                double sum = 0;
                for (double v : part) sum += v * v;
                double d = db(Math.sqrt(sum / part.length));
                out[w] = d > SILENCE_DB ? d : Double.NaN;
            } else {
                double[] voiced = Arrays.stream(part).filter(v -> v > 0).sorted().toArray();
                out[w] = voiced.length == 0 ? Double.NaN : 12 * Math.log(voiced[voiced.length / 2] / 100) / Math.log(2);
            }
        }
        return out;
    }

    /** {range{range,totalPossible}, variation[]}: each window is Good, Medium or Bad by how far it moves from the mean. */
    private static JsonObject spread(double[] values, int totalPossible, double good, double medium) {
        double[] known = Arrays.stream(values).filter(v -> !Double.isNaN(v)).toArray();
        double mean = Arrays.stream(known).average().orElse(0);
        double range = known.length == 0 ? 0 : Arrays.stream(known).max().getAsDouble() - Arrays.stream(known).min().getAsDouble();
        JsonArray variation = new JsonArray();
        for (double v : values) {
            double d = Double.isNaN(v) ? 0 : Math.abs(v - mean);
            variation.add(d >= good ? "Good" : d >= medium ? "Medium" : "Bad");
        }
        JsonObject r = new JsonObject(), out = new JsonObject();
        r.addProperty("range", round1(range));
        r.addProperty("totalPossible", totalPossible);
        out.add("range", r);
        out.add("variation", variation);
        return out;
    }

    private static int totalScore(JsonObject scores) {
        double sum = 0;
        for (String k : scores.keySet()) sum += scores.get(k).getAsInt();
        return (int) Math.round(sum / scores.size());
    }

    private static JsonObject category(String name, int score) {
        JsonObject c = new JsonObject();
        c.addProperty("category", name);
        c.addProperty("expression", score >= 80 ? "Great" : score >= 60 ? "Good" : "Needs work");
        c.addProperty("score", score);
        return c;
    }

    private static JsonObject coaching(String statements) {
        JsonObject c = new JsonObject();
        c.addProperty("statements", statements);
        c.add("audio", new JsonObject());
        return c;
    }

    static double db(double rms) {
        return rms <= 0 ? -120 : 20 * Math.log10(rms);
    }

    private static double outside(double v, double low, double high) {
        return v < low ? low - v : v > high ? v - high : 0;
    }

    private static int clampScore(double v) {
        return (int) Math.max(0, Math.min(100, Math.round(v)));
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static double sample(byte[] b, int at, int bits) {
        if (bits == 8) return ((b[at] & 0xff) - 128) / 128.0; // 8-bit PCM is unsigned
        long v = 0;
        for (int i = bits / 8 - 1; i >= 0; i--) v = (v << 8) | (b[at + i] & 0xff);
        v = (v << (64 - bits)) >> (64 - bits); // sign-extend
        return v / (double) (1L << (bits - 1));
    }

    private static int le(byte[] b, int at, int n) {
        int v = 0;
        for (int i = n - 1; i >= 0; i--) v = (v << 8) | (b[at + i] & 0xff);
        return v;
    }

    private static boolean ascii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) if (at + i >= b.length || b[at + i] != s.charAt(i)) return false;
        return true;
    }
}
