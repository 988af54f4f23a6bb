package helix.util.regexp;

import java.util.Collection;

/**
 * Interface for the regular expression pattern. Provide methods
 * to match, split, and substitute strings based on a pattern.
 */
public interface REPatternInterface {

    /**
    * Value for the last argument of the substitute method that substitutes all occurrences.
    */
    final int SUBSTITUTE_ALL  = -1;

    /**
    * Value for the last argument of the split method that splits on all occurrences.
    */
    final int SPLIT_ALL  = 0;

    /**
     * Compiles the primary pattern.
     * After this method call, the matcher can immediatly start being used.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    void compile() throws REBadPatternException ;

    /**
     * Match a string to this pattern. The primary pattern is used as
     * the match expression.
     * @param input The input string.
     * @return True if the string matches the primary expression.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    boolean match(String input) throws REBadPatternException ;

    /**
     * Match a string to a pattern.
     * @param pattern The regular expression for the pattern.
     * @param input The input string.
     * @return True if the string matches the regular expression in this pattern.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    boolean match(String input, String pattern) throws REBadPatternException ;

    /**
     * Retrieve the number of group expressions.
     * In IEEE Std 1003.2, a group(0) is mentioned but ambiguously
     * not used. It references the entire matched section of a regular
     * expression. This implementation provides a group(0).
     */
    int groups();

    /**
     * Retrieve a group expression.
     * Group expressions are parenthesized parts of expressions and shoule be
     * numbered starting from one. But since strings are zero indexed,
     * requesting group(0) references the entire matched section of a 
     * regular expression.
     * @param group The offset of the expression to return.
     */
    String group(int group);
    
    /**
     * Retrieve the begining offset of a group expression.
     * @param group The offset of the expression.
     */
    int begin(int group);

    /**
     * Retrieve the ending offset of a group expression.
     * @param group The offset of the expression.
     */
    int end(int group);

    /**
     * Split an input string on a pattern delimiter. The primary pattern is used as
     * the match expression.
     * @param results The results of the split, in the form of a collection.
     * @param input The input string.
     * @param limit Number of splits to perform. SPLIT_ALL will split on all
     * occurances of the pattern.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    void split(Collection results, String input, int limit) throws REBadPatternException ;

    /**
     * Split an input string on a pattern delimiter.
     * @param results The results of the split, in the form of a collection.
     * @param input The input string.
     * @param pattern The regular expression for the pattern.
     * @param limit Number of splits to perform. SPLIT_ALL will split on all
     * occurances of the pattern.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    void split(Collection results, String input, String pattern, int limit) throws REBadPatternException ;

    /**
     * Substitute text matched by the primary pattern in an input string with another string.
     * @param input The input string.
     * @param replace The substitution string.
     * @param numSubs Number of substitutions to perform. SUBSTITUTE_ALL will substitute on all
     * occurances of the pattern.
     * @return The result of the substitutions.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    String substitute(String input, String replace, int numSubs) throws REBadPatternException ;

    /**
     * Substitute text matched by a pattern in an input string with another string.
     * @param input The input string.
     * @param pattern The regular expression for the pattern.
     * @param replace The substitution string.
     * @param numSubs Number of substitutions to perform. SUBSTITUTE_ALL will substitute on all
     * occurances of the pattern.
     * @return The result of the substitutions.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    String substitute(String input, String pattern, String replace, int numSubs) throws REBadPatternException ;

}
