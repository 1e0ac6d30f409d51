/*
 * Estimates how likely a text is to be spam from per-word counts. The two WordCounter objects hold
 * ham and spam counts, recalculateScores turns them into per-word probabilities in wordScores, and
 * classify tokenizes a text and combines the scores of its most decisive words. save and load
 * persist scores, ham counts and spam counts as three line sections split by two marker lines.
 * classify reads only wordScores, so counts added after the last recalculateScores or load have no
 * effect until scores are recomputed.
 */
package com.aspose.email;

import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.DoubleConverter;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.collections.SortedList;
import com.aspose.email.system.collections.generic.SortedDictionary;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.util.Comparator;
import java.util.Iterator;

/// <summary>
/// Implements a baseline spam filter based on the Bayes rule.
/// 
/// <para>The posterior probability of a message being spam given a word X in the mail.</para>
/// <para>Pr{spam|X} = Pr{spam} * Pr{X|spam} / (Pr{spam} * Pr{X|spam} + Pr{ham} * Pr{X|ham})</para>
/// <para>By adding more words we can compute the conditional probability of the entire mail being spam given the words.</para>
/// </summary>
class BayesFilter {
    /**
     * Marker line ending the score section; load's first loop stops on an exact match with it.
     */
    private static final String sectionOneEnd = ResourceStringDecoder.decode(new byte[]{});

    private static final String sectionTwoEnd = ResourceStringDecoder.decode(new byte[]{});

    /// <summary>
    /// Contains the count of words in ham messages.
    /// </summary>
    private WordCounter goodWords = new WordCounter();

    /// <summary>
    /// Contains the count of words in spam messages.
    /// </summary>
    private WordCounter badWords = new WordCounter();

    /// <summary>
    /// List of words and their respective probabilities.
    /// </summary>
    private SortedDictionary<String, Double> wordScores = new SortedDictionary<String, Double>();

    /// <summary>
    /// Creates an Empty Filter
    /// </summary>
    public BayesFilter() {

    }

    /// <summary>
    /// Words in Bad messages
    /// </summary>
    public final WordCounter getBadWords() {
        // Returns the live counter, so counts added through it feed the next recalculateScores
        // until reset or load replaces it.
        return badWords;
    }

    /// <summary>
    /// Words in Good messages
    /// </summary>
    public final WordCounter getGoodWords() {
        return goodWords;
    }

    /// <summary>
    /// Clears recorded database
    /// </summary>
    public final void reset() {
        goodWords = new WordCounter();
        badWords = new WordCounter();
        wordScores = new SortedDictionary<String, Double>();
    }

    /// <summary>
    /// Calculate word score for all occuring words
    /// </summary>
    public final void recalculateScores() {
        // Scores are rebuilt from scratch, so a word whose counts fall below the threshold loses
        // its old score.
        wordScores = new SortedDictionary<String, Double>();

        for (String key : goodWords.getCounts().getKeys()) {
            computeWordScore(key);
        }

        // Only words scored in the first pass are skipped; a word left below the threshold there
        // is computed again with the same result.
        for (String key : badWords.getCounts().getKeys()) {
            if (!wordScores.containsKey(key)) {
                computeWordScore(key);
            }
        }
    }

    /// <summary>
    /// Calculate word score for one word
    /// </summary>
    private void computeWordScore(String key) {
        int goodCount = (goodWords.getCounts().containsKey(key)) ? goodWords.getCounts().get_Item(key) * 2 : 0;
        int badCount = (badWords.getCounts().containsKey(key)) ? badWords.getCounts().get_Item(key) : 0;

        // Ham hits count double here, so 2 ham hits alone (weighted 4) get no score, while 2 ham
        // plus 1 spam (4+1) qualify.
        if (goodCount + badCount >= 5) {
            // Each count is divided by the number of distinct words in its counter and capped at
            // 1; e.g. weighted ham 2 over 100 words gives 0.02, spam 6 over 50 words gives 0.12,
            // so the score is 0.12/0.14 ≈ 0.857.
            double good = IntMath.min(1.0, (double) goodCount / goodWords.getCounts().size());
            double bad = IntMath.min(1.0, (double) badCount / badWords.getCounts().size());

            // The ratio is clamped into 0.011..0.99; the one-sided cases below then replace it,
            // including any NaN from a 0/0 division.
            double score = IntMath.max(0.011, IntMath.min(0.99, bad / (good + bad)));

            // Words seen only in spam score 0.9999 when the spam count exceeds 10 and 0.9998
            // otherwise; words seen only in ham get 0.011.
            if (goodCount == 0) {
                score = (badCount > 10) ? 0.9999 : 0.9998;
            }
            if (badCount == 0) {
                score = 0.011;
            }

            wordScores.set_Item(key, score);
        }
    }

    /// <summary>
    /// Write Filter database to stream.
    /// </summary>
    public final void save(Stream stream) {
        StreamWriter writer = new StreamWriter(stream);
        try {
            // Scores are formatted with the same format provider that load parses with, so the
            // numbers read back the same.
            for (String key : wordScores.getKeys()) {
                writer.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{})
                        , new Object[] {
                        key, DoubleConverter.toString(wordScores.get_Item(key), CodePageFactory.getFormatProvider()) }));
            }

            writer.writeLine(sectionOneEnd);
            for (String key : goodWords.getCounts().getKeys()) {
                writer.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{})
                        , new Object[] {
                        key, IntParser.toString(goodWords.getCounts().get_Item(key)) }));
            }

            writer.writeLine(sectionTwoEnd);
            for (String key : badWords.getCounts().getKeys()) {
                writer.writeLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{})
                        , new Object[] {
                        key, IntParser.toString(badWords.getCounts().get_Item(key)) }));
            }

            writer.flush();
            writer.close();
        }
        finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /// <summary>
    /// Read Filter database
    /// </summary>
    public final void load(Stream stream) {
        // With license status 0 each section loop is left once its store holds 3000 entries.
        boolean isFreeMode = (LicenseVerifier.getLicenseStatus() == 0);

        wordScores = new SortedDictionary<String, Double>();
        goodWords = new WordCounter();
        badWords = new WordCounter();

        String tmp;

        StreamReader reader = new StreamReader(stream);
        try {
            // The marker line itself is consumed and not parsed; the spam section after the second
            // marker has no end marker and runs to end of stream.
            while (!sectionOneEnd.equals(tmp = reader.readLine())) {
                parseScoreLine(tmp);
                if (isFreeMode && wordScores.size() >= 3000) {
                    break;
                }
            }

            while (!sectionTwoEnd.equals(tmp = reader.readLine())) {
                parseCountLine(tmp, goodWords);
                if (isFreeMode && goodWords.getCounts().size() >= 3000) {
                    break;
                }
            }

            while (!reader.getEndOfStream()) {
                parseCountLine(reader.readLine(), badWords);
                if (isFreeMode && badWords.getCounts().size() >= 3000) {
                    break;
                }
            }

            reader.close();
        }
        finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    private void parseScoreLine(String line) {
        String[] entry = StringHelper.split(line, ',');
        // Lines with fewer than two comma-separated fields, such as empty lines, are skipped;
        // fields past the second are ignored.
        if (entry.length > 1) {
            wordScores.addItem(entry[0], Booleans.parseDouble(entry[1], CodePageFactory.getFormatProvider()));
        }
    }

    private void parseCountLine(String line, WordCounter db) {
        String[] entry = StringHelper.split(line, ',');
        if (entry.length > 1) {
            db.getCounts().addItem(entry[0], Booleans.parseInt(entry[1]));
        }
    }

    /// <summary>
    /// Analyze a string for spam.
    /// </summary>
    /// <remarks>
    /// The integer field in the key is to distinctly store entries with the same probability.
    /// </remarks>
    public final double classify(String text) {
        // Keys start with the score's distance from 0.5, e.g. 0.99 gives 0.01 and 0.6 gives 0.4,
        // so the most decisive words sort first; the running index keeps repeated words as
        // separate entries.
        SortedList prob = new SortedList(new EntryOrderComparator());

        int idx = 0;
        // Each search starts where the previous match ended; group 1 of each match is the word
        // looked up.
        ImapResponseParser tokenParser = new ImapResponseParser(WordCounter.pattern, 0);
        ImapResponse response = tokenParser.match(text);
        for (; response.isSuccess(); response = tokenParser.match(text, response.getIndex() + response.getLength())) {
            String word = response.getGroups().get(1).getValue();
            if (wordScores.containsKey(word)) {
                double pr = wordScores.get_Item(word);
                prob.addItem(StringHelper.concat(new String[]{
                        DoubleConverter.toString(0.5 - IntMath.abs(0.5 - pr), ResourceStringDecoder.decode(new byte[]{})),
                        word,
                        IntParser.toString(idx++) }), pr);
            }
        }

        // Starting both products at 1 makes a text with no scored words return 1/(1+1) = 0.5.
        double mult = 1;
        double invMult = 1;

        int i = 0;
        Iterator iterator = prob.getValues().iterator();
        while (iterator.hasNext()) {
            double prob1 = (Double) iterator.next();
            mult *= prob1;
            invMult *= 1 - prob1;

            // i is incremented before the test, so at most 16 values are combined.
            if (++i > 15) {
                break;
            }
        }

        // For example, words scored 0.99 and 0.011 give 0.01089/(0.01089+0.00989) ≈ 0.524.
        return mult / (mult + invMult);
    }

    /**
     * Orders keys by the integer read from a fixed slice near the start of the key, then by string
     * comparison of the text from index 6 on.
     */
    private static class EntryOrderComparator implements Comparator {
        @Override
        public int compare(Object x, Object y) {
            String sx = TypeCast.cast(x, String.class);
            String sy = TypeCast.cast(y, String.class);

            Integer indexX = Booleans.parseInt(StringHelper.substring(sx, 1, 5));
            Integer indexY = Booleans.parseInt(StringHelper.substring(sy, 1, 5));

            if (!indexX.equals(indexY)) {
                return (indexX.intValue() > indexY.intValue()) ? 1 : -1;
            }

            return StringHelper.compare(StringHelper.substring(sx, 6), StringHelper.substring(sy, 6));
        }
    }
}
