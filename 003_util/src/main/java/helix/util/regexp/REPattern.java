package helix.util.regexp;

import java.util.Collection;

import org.apache.oro.text.MalformedCachePatternException;
import org.apache.oro.text.PatternCacheLRU;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Perl5Pattern;
import org.apache.oro.text.regex.StringSubstitution;
import org.apache.oro.text.regex.Util;

/**
 * A regular expression pattern. Provides regular expression
 * matching, splitting and substitution methods.
 */
public class REPattern implements REPatternInterface {

    /**
     * The compiler.
     */
    Perl5Compiler     _compiler          = null;
    
    /**
     * The matcher.
     */
    Perl5Matcher      _matcher           = null;

    /**
     * The compiled pattern.
     */
    Perl5Pattern      _compiledPattern   = null;
    
    /**
     * The match results.
     */
    MatchResult       _matchResult       = null;

    /**
     * The pattern cache.
     */
    PatternCacheLRU   _cache             = null;

    /**
     * The utilities for split and substitute methods.
     */
    Util              _util              = null;

    /**
     * The compiler flags.
     */
    int               _compilerFlags     = 0;

    /**
     * The primary pattern this class will try to match.
     * This primary pattern is used unless an expression is provided in the match, split or
     * substitute methods, in which case that expression replaces the primary pattern.
     */
    String            _primaryExpression = null;


    /**
     * Indicates if the pattern has been compiled.
     */
    boolean           _isCompiled        = false;

    /**
    * Value for the last argument of the substitute method that substitutes all occurrences.
    */
    public static final int SUBSTITUTE_ALL  = -1;

    /**
    * Value for the last argument of the split method that splits on all occurrences.
    */
    public static final int SPLIT_ALL  = 0;

    /**
     * Do case insensitive pattern matching.
     */
    public static final int CASE_INSENSITIVE_MASK = 1 << 0;
    
    /**
     * Treat the subject string as multiple lines.
     * In effect, ^ and $ match right after and before newlines in the middle
     * of the string.
     */
    public static final int MULTILINE_MASK        = 1 << 3;
    
    /**
     * Treat the subject string as single line.
     */
    public static final int SINGLELINE_MASK       = 1 << 4;
    
    /**
     * Use extended regular expression syntax.
     */
    public static final int EXTENDED_MASK         = 1 << 5;
    
    /**
     * Default mask value.
     */
    public static final int DEFAULT_MASK = 0x00000000;

    
    /**
     * Compiles the primary pattern.
     * After this method call, the matcher can immediatly start being used.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    private final void _compile() throws REBadPatternException {

        // return if already compiled
        if (_isCompiled)
            return;

        // fail if there is no primary expression
        if (_primaryExpression == null)
            throw (new REBadPatternException("null expression")); 

        // Cleared before compiling so that a failed compile cannot leave an earlier cached pattern
        // in place to be matched against.
        _compiledPattern = null;

        try {
            // The flag mask is passed straight to the compiler, so only the mask constants defined
            // here are meant to be combined into it.
            _compiledPattern = (Perl5Pattern)_compiler.compile(_primaryExpression, _compilerFlags);
        }
        catch ( MalformedPatternException e ) {
            // Wraps the library's exception so callers only ever see the REException hierarchy.
            throw (new REBadPatternException(e.getMessage()));
        }

        // Set only after a successful compile; after a failure the next call tries again. Once
        // set, later calls return early.
        _isCompiled = true;

    }

    /**
     * Extracts the compiled pattern from the cache.
     * @param pattern The expression to be compiled.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    private final void _getFromCache(String pattern) throws REBadPatternException {

        Perl5Pattern newCompiledPattern = null;

        try {
            // The cache is keyed by both expression and flags, so repeating an expression with the
            // same flags reuses one compiled pattern.
            newCompiledPattern = (Perl5Pattern)_cache.getPattern(pattern, _compilerFlags);
        }
        catch ( MalformedCachePatternException e ) {
            throw (new REBadPatternException(e.getMessage()));
        }

        // These assignments come after the lookup, so a malformed pattern leaves the previous
        // primary expression and compiled pattern untouched. On success the given pattern becomes
        // the primary expression for every later single-pattern call.
        _primaryExpression = pattern;
        _compiledPattern   = newCompiledPattern;
        _isCompiled        = true;

    }

    /**
     * Asserts or compiles the pattern.
     * If the pattern is null or does not compile, an exception is thrown.
     */
    private final void _asserCompiledPattern() throws REBadPatternException {

        // Compiling is deferred until first use, so a bad pattern given to a constructor surfaces
        // here rather than at construction.
        if (!_isCompiled)
            compile();

        // Guards against a compiled state with no pattern before it reaches the matcher.
        if (_compiledPattern == null)
            throw (new REBadPatternException("null compiled pattern")); 

    }

    /**
     * Initializes the compiler, matcher and pattern cache.
     */
    private final void _initialize() {

        _compiler          = new Perl5Compiler();
        _matcher           = new Perl5Matcher();
        // The cache is built on the same compiler, so cached and directly compiled patterns honour
        // the same flag meanings.
        _cache             = new PatternCacheLRU(_compiler);

    }


    /**
     * Default constructor.
     */
    public REPattern() {
        // With no primary expression, single-pattern calls throw "null expression" until a
        // pattern-taking overload supplies one.
        this(DEFAULT_MASK);
    }

    /**
     * Constructor.
     * @param pattern The primary regular expression for this pattern.
     */
    public REPattern(String pattern) {
        this(pattern, DEFAULT_MASK);
    }

    /**
     * Constructor.
     * @param flags A bit mask representing which special compiler options should be used.
     */
    public REPattern(int flags) {
        _initialize();
        _compilerFlags = flags;
    }

    /**
     * Constructor.
     * @param pattern The primary regular expression for this pattern.
     * @param flags A bit mask representing which special compiler options should be used.
     */
    public REPattern(String pattern, int flags) {
        _initialize();
        // Stored only; it is not compiled until compile() or the first match, split or substitute.
        _primaryExpression = pattern;
        _compilerFlags     = flags;
    }

    /**
     * Compiles the primary pattern.
     * After this method call, the matcher can immediatly start being used.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    public final void compile() throws REBadPatternException {
        _compile();
    }

    /**
     * Match a string to this pattern. The primary pattern is used as
     * the match expression.
     * @param input The input string.
     * @return True if the string matches the primary expression.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    public final boolean match(String input) throws REBadPatternException {

        _asserCompiledPattern();
        // contains() succeeds if the pattern occurs anywhere in the input, not only if it spans
        // the whole string. The matcher and match result are per-instance state, so one instance
        // should not serve concurrent callers.
        boolean matched = _matcher.contains(input, _compiledPattern);
        // A failed match clears the result so that groups() returns 0, group() returns null and
        // begin()/end() return -1, never values left from an earlier match.
        _matchResult = (matched) ? _matcher.getMatch() : null;
        return matched;

    }

    /**
     * Match a string to a pattern.
     * @param pattern The regular expression for the pattern.
     * @param input The input string.
     * @return True if the string matches the regular expression in this pattern.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    public final boolean match(String input, String pattern) throws REBadPatternException {
        _getFromCache(pattern);
        return match(input);
    }

    /**
     * Retrieve the number of group expressions.
     * In IEEE Std 1003.2, a group(0) is mentioned but ambiguously
     * not used. It references the entire matched section of a regular
     * expression. This implementation provides a group(0).
     */
    public final int groups() {
        // The count includes group 0. For example, "(a)(b)" matching "ab" gives 3.
        return ((_matchResult != null) ? _matchResult.groups() : 0);
    }

    /**
     * Retrieve a group expression.
     * Group expressions are parenthesized parts of expressions and shoule be
     * numbered starting from one. But since strings are zero indexed,
     * requesting group(0) references the entire matched section of a 
     * regular expression.
     * @param group The offset of the expression to return.
     */
    public final String group(int group) {
        return ((_matchResult != null) ? _matchResult.group(group) : null);
    }
    
    /**
     * Retrieve the begining offset of a group expression.
     * @param group The offset of the expression.
     */
    public final int begin(int group) {
        // Returns -1 when the last match failed or no match has been attempted. Split and
        // substitute do not update this result.
        return ((_matchResult != null) ? _matchResult.beginOffset(group) : -1);
    }

    /**
     * Retrieve the ending offset of a group expression.
     * @param group The offset of the expression.
     */
    public final int end(int group) {
        return ((_matchResult != null) ? _matchResult.endOffset(group) : -1);
    }

    
    /**
     * Split an input string on a pattern delimiter. The primary pattern is used as
     * the match expression.
     * @param results The results of the split, in the form of a collection.
     * @param input The input string.
     * @param limit Number of splits to perform. SPLIT_ALL will split on all
     * occurances of the pattern.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    public final void split(Collection results, String input, int limit) throws REBadPatternException {
        _asserCompiledPattern();
        // Pieces are added to the caller's collection, which is not cleared first.
        org.apache.oro.text.regex.Util.split(results, _matcher, _compiledPattern, input, limit);
    }

    /**
     * Split an input string on a pattern delimiter.
     * @param results The results of the split, in the form of a collection.
     * @param input The input string.
     * @param pattern The regular expression for the pattern.
     * @param limit Number of splits to perform. SPLIT_ALL will split on all
     * occurances of the pattern.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    public final void split(Collection results, String input, String pattern, int limit) throws REBadPatternException {
        _getFromCache(pattern);
        split(results, input, limit);
    }

    /**
     * Substitute text matched by the primary pattern in an input string with another string.
     * @param input The input string.
     * @param replace The substitution string.
     * @param numSubs Number of substitutions to perform. SUBSTITUTE_ALL will substitute on all
     * occurances of the pattern.
     * @return The result of the substitutions.
     * @exception REBadPatternException pattern does not compile or has a logical programming error.
     */
    public final String substitute(String input, String replace, int numSubs) throws REBadPatternException {

        _asserCompiledPattern();

        // StringSubstitution inserts the replacement as literal text, so references such as $1 are
        // not expanded.
        StringSubstitution sub = new StringSubstitution(replace);
        // SUBSTITUTE_ALL (-1) replaces every occurrence. The input string is left as it is and a
        // new string is returned.
        return(org.apache.oro.text.regex.Util.substitute(_matcher, _compiledPattern, sub, input, numSubs));

    }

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
    public final String substitute(String input, String pattern, String replace, int numSubs) throws REBadPatternException {
        _getFromCache(pattern);
        return substitute(input, replace, numSubs);
    }
    
}
