package com.belrolia.juststyle;

/**
 * Given a prefix, match the first word that starts with the prefix.
 */
public final class PrefixMatcher {

    protected String[] words;
    protected String[] lowerWords;
    protected int count;
    protected boolean ignoreCase;

    public PrefixMatcher(String[] words) {
        this(words, true);
    }

    public PrefixMatcher(String[] words, boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
        setWords(words, ignoreCase);
    }

    /**
     * Match the given prefix.
     * 
     * @param prefix Prefix to match.
     * @return String Complete word that the prefix op. match was executed with.
     */
    public String match(String prefix) {
    
        // Null or empty input returns null rather than the first word.
        if ((prefix == null) || (prefix.length() == 0)) {
            return null;
        }
        
        String[] search;
        String key;
        if (ignoreCase == true) {
            key = prefix.toLowerCase();
            search = lowerWords;
        } else {
            key = prefix;
            search = words;
        }
        
        for (int i = 0; i < count; i++) {
            // The first word in array order wins, returned in its original case. With ["Arial",
            // "Arimo"], "ar" gives "Arial".
            if (search[i].startsWith(key)) return(words[i]);
        }
        return null;
    }
    
    /**
     * Set the word list.
     * 
     * @param newWords New words list to search in.
     * @param ignoreCase Whether the search should be case insensitive.
     */
    public void setWords(String[] newWords, boolean ignoreCase) {
    
        this.ignoreCase = ignoreCase;
        count = newWords.length;
        // The array is kept as given. lowerWords is built only here, so later edits to the array
        // are not reflected in it.
        words = newWords;
        if (ignoreCase == true) {
            lowerWords = new String[count];
            for (int i = 0; i < count; i++) {
                lowerWords[i] = words[i].toLowerCase();
            }
        }
    }
    
}
