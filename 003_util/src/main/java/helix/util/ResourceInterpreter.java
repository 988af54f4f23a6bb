package helix.util;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Cette classe permet d'interpr\u00e9ter le contenu d'un fichier de ressources.<br>
 * Ce fichier est suppos\u00e9 respecter le format suivant la classe
 * <code>ResourceBundle</code>
 * de la runtime de JAVA. <br>
 * La manipulation du contenu d'un fichier de ressource d\u00e9fini par cette classe
 * peut se faire en deux temps:
 * <br><blockquote>
 * - cr\u00e9ation d'une instance de cette classe<br>
 * - Appel de la m\u00e9thode <code>parseContent</code><br>
 * </blockquote><br><p>
 * 
 * Les couples cl\u00e9/valeur ont le format suivant :<br>
 * <code>cl\u00e9 = STypeDeValeur Valeur<code>
 * <br><blockquote>
 * "STypeDeValeur" est le type pour la serialisation ( "string" , "integer" , "boolean" , "color" , "dimension", "icon") <br>
 * "Valeur" est la valeur a deserialiser ( i.e : "red" si le type est "color" ) <br><br>
 * </blockquote>
 * <p>
 * Les remarques suivantes s'appliquent \u00e0 l'usage de cette classe
 * <li> D\u00e9claration de fichier vide.<br>
 * <li> Lignes de commentaires (commen\u00e7ant par les caract\u00e8res //), lignes
 * sans cl\u00e9.
 * <li> Caract\u00e8re b\u00e9larre (escape charactere \) dans les valeurs des fichiers
 * de ressources.
 * <li> Les ic\u00f4nes sont r\u00e9solues par la m\u00e9thode Class.getResource.
 * <br>
 * 
 */
public class ResourceInterpreter {
    /**
     * Type keywords written as the first word of each resource value. They are matched ignoring
     * case.
     */
    final public static String STRING_TYPE = "string";
    final public static String BOOLEAN_TYPE = "boolean";
    final public static String COLOR_TYPE = "color";
    final public static String DIMENSION_TYPE = "dimension";
    final public static String INTEGER_TYPE = "integer";
    final public static String ICON_TYPE = "icon";

    /**
     * Default constructor
     */
    public ResourceInterpreter()
    {
    }

    /**
     * Rejoins the tokens with single spaces, so runs of whitespace collapse and outer whitespace
     * is dropped. For example, "  a   b " becomes "a b".
     */
    protected String getString(StringTokenizer stoken)
    {
        StringBuffer buffer = new StringBuffer();

        while (stoken.hasMoreTokens()) {
            buffer.append(stoken.nextToken());
            buffer.append(' ');
        }

        // remove last character
        int length = buffer.length();
        // With no tokens the buffer is empty and "" is returned.
        if (length > 0) {
            buffer.setLength(length - 1);
        }

        return buffer.toString();
    }

    /**
     * Only the first token is used and extra tokens are ignored. A non-numeric token throws
     * NumberFormatException.
     */
    protected Integer getInteger(StringTokenizer stoken) throws NumberFormatException
    {
        int counts = stoken.countTokens();

        if (counts >= 1) {
            return new Integer(stoken.nextToken());
        }
        throw new NumberFormatException("bad Integer resource : nothing specified");
    }

    protected Boolean getBoolean(StringTokenizer stoken) throws ResourceInterpreterException
    {
        int counts = stoken.countTokens();

        if (counts >= 1) {
            // Boolean(String) gives true only for "true" ignoring case. Any other word gives false
            // rather than an error.
            return new Boolean(stoken.nextToken());
        }
        throw new ResourceInterpreterException("bad Boolean resource : nothing specified");
    }

    protected Color getColor(StringTokenizer stoken) throws NumberFormatException, ResourceInterpreterException
    {
        int counts = stoken.countTokens();
        if (counts == 0) {
            throw new ResourceInterpreterException("bad Color resource : nothing specified");
        }

        // named color
        if (counts == 1) {
            // named color
            String colName = stoken.nextToken();
            // Names are compared ignoring case, so "DARKGRAY" matches "darkGray".
            if (colName.compareToIgnoreCase("black") == 0) {
                return Color.black;
            }
            else if (colName.compareToIgnoreCase("blue") == 0) {
                return Color.blue;
            }
            else if (colName.compareToIgnoreCase("cyan") == 0) {
                return Color.cyan;
            }
            else if (colName.compareToIgnoreCase("darkGray") == 0) {
                return Color.darkGray;
            }
            else if (colName.compareToIgnoreCase("gray") == 0) {
                return Color.gray;
            }
            else if (colName.compareToIgnoreCase("green") == 0) {
                return Color.green;
            }
            else if (colName.compareToIgnoreCase("lightGray") == 0) {
                return Color.lightGray;
            }
            else if (colName.compareToIgnoreCase("magenta") == 0) {
                return Color.magenta;
            }
            else if (colName.compareToIgnoreCase("orange") == 0) {
                return Color.orange;
            }
            else if (colName.compareToIgnoreCase("pink") == 0) {
                return Color.pink;
            }
            else if (colName.compareToIgnoreCase("red") == 0) {
                return Color.red;
            }
            else if (colName.compareToIgnoreCase("white") == 0) {
                return Color.white;
            }
            else if (colName.compareToIgnoreCase("yellow") == 0) {
                return Color.yellow;
            }
            else {
                throw new ResourceInterpreterException("bad Color resource : invalid color name");
            }
        }

        // rgb specification
        if (counts >= 3) {
            int red, green, blue;
            int alpha = 255;

            // Red, green and blue come in that order, with an optional fourth alpha token. Tokens
            // after the fourth are ignored.
            red = Integer.parseInt(stoken.nextToken());
            green = Integer.parseInt(stoken.nextToken());
            blue = Integer.parseInt(stoken.nextToken());

            if (stoken.hasMoreTokens()) {
                alpha = Integer.parseInt(stoken.nextToken());
            }

            // Each component is made positive, then reduced modulo 256 below, to keep it in
            // 0..255. For example, "300 -10 20" gives red 44, green 10, blue 20, alpha 255.
            if (red < 0) {
                red = -red;
            }

            if (green < 0) {
                green = -green;
            }

            if (blue < 0) {
                blue = -blue;
            }
            if (alpha < 0) {
                alpha = -alpha;
            }

            return new Color(red % 256, green % 256, blue % 256, alpha % 256);
        }
        throw new ResourceInterpreterException("bad Color resource : not enough values (must be rgb[a])");
    }

    protected Dimension getDimension(StringTokenizer stoken) throws NumberFormatException, ResourceInterpreterException
    {
        int counts = stoken.countTokens();

        if (counts >= 2) {
            // Width then height. Extra tokens are ignored and values are not range-checked.
            int x = Integer.parseInt(stoken.nextToken());
            int y = Integer.parseInt(stoken.nextToken());

            return new Dimension(x, y);
        }
        throw new ResourceInterpreterException("bad Dimension resource : not enough values");
    }

    protected Icon getIcon(StringTokenizer stoken) throws ResourceInterpreterException
    {
        // The file name may contain spaces, rejoined as single spaces. It is resolved by
        // Class.getResource relative to this class's package, or from the classpath root when it
        // starts with "/".
        String fileName = getString(stoken);
        try {
            return new ImageIcon(ResourceInterpreter.class.getResource(fileName));
        }
        catch (Exception e) {
            // Any failure while locating or loading the icon surfaces as
            // ResourceInterpreterException.
            throw new ResourceInterpreterException("Invalid icon properties : " + e.getMessage());
        }
    }

    /**
     * Analyse une valeur d\u00e9finie dans un fichier de ressources.<br>
     * <p>
     * @param type, value : le type de la valeur et la valeur au format d'un fichier de ressources.<br>
     * 
     * @return la valeur analys\u00e9e, ou null si le type est inconnu.<br>
     */
    protected Object parseValue(String type, String value) throws NumberFormatException, ResourceInterpreterException
    {
        // Returns null for an unknown type so that parseContent can report the offending key.
        if (type.compareToIgnoreCase(STRING_TYPE) == 0) {
            return getString(new StringTokenizer(value));
        }
        if (type.compareToIgnoreCase(INTEGER_TYPE) == 0) {
            return getInteger(new StringTokenizer(value));
        }
        if (type.compareToIgnoreCase(BOOLEAN_TYPE) == 0) {
            return getBoolean(new StringTokenizer(value));
        }
        if (type.compareToIgnoreCase(COLOR_TYPE) == 0) {
            return getColor(new StringTokenizer(value));
        }
        if (type.compareToIgnoreCase(DIMENSION_TYPE) == 0) {
            return getDimension(new StringTokenizer(value));
        }
        if (type.compareToIgnoreCase(ICON_TYPE) == 0) {
            return getIcon(new StringTokenizer(value));
        }
        else {
            return null;
        }
    }

    /**
     * Analyse et interpr\u00e8te le contenu d'un fichier de ressource donn\u00e9
     * par son nom de base.
     * <p>
     * Il v\u00e9rifie la validit\u00e9 des types des valeurs par rapport \u00e0 la
     * sp\u00e9cification de cette classe. Il interpr\u00e8te le contenu
     * des ressources en instanciant, \u00e0 partir de la valeur, un objet r\u00e9pondant au besoin. <br>
     * <p>
     * @param baseName, locale : le nom du fichier est suppos\u00e9 \u00eatre
     * <i>baseName_locale_xx.properties</i> o\u00f9\u00a0:<br><blockquote>
     * <i>baseName</i>\u00a0: nom de base du fichier<br>
     * <i>_xx</i>\u00a0: la locale a utiliser<br></blockquote><br>
     * La m\u00e9thode de recherche du fichier est identique \u00e0
     * <i>ResourceBundle.getBundle(String name, Locale locale)</i>.<br>
     * 
     * @return un tableau dont chaque \u00e9l\u00e9ment est un tableau de deux objets <cl\u00e9,valeur> o\u00f9 la cl\u00e9 et la valeur sont d\u00e9j\u00e0 analys\u00e9es.
     *         Chaque \u00e9l\u00e9ment du tableau retourn\u00e9 contient deux objets dont le premier est la cl\u00e9 et le second la valeur.
     */
    public Object[][] parseContent(String baseName, Locale locale) throws MissingResourceException,
            NumberFormatException, ResourceInterpreterException
    {
        ResourceBundle bundle;
        String value, type;
        StringTokenizer stoken;
        Object parsedValue;
        String valueToDecode;

        // Throws MissingResourceException when no bundle matches baseName and locale.
        bundle = ResourceBundle.getBundle(baseName, locale);

        Hashtable hash = new Hashtable();
        // getKeys also lists keys inherited from parent bundles of the locale chain.
        Enumeration keys = bundle.getKeys();
        String key;
        while (keys.hasMoreElements()) {
            key = (String) keys.nextElement();
            // comments : do nothing
            if (key.startsWith("//")) {
                continue;
            }

            value = bundle.getString(key);

            stoken = new StringTokenizer(value);
            // An empty value has the empty type word, which parseValue does not know.
            type = "";
            if (stoken.countTokens() >= 1) {
                type = stoken.nextToken();
            }

            // The value starts with its type word. Skipping the type and one separator leaves the
            // data, so "color 255 0 0" gives type "color" and "255 0 0", and "color" alone gives "".
            valueToDecode = value.substring(Math.min(type.length() + 1, value.length()));

            parsedValue = parseValue(type, valueToDecode);

            // An unrecognised type aborts the whole parse instead of skipping the key.
            if (parsedValue == null) {
                throw new ResourceInterpreterException("Invalid type for resource : " + key);
            }

            hash.put(key, parsedValue);
        }

        Set set = hash.entrySet();
        Iterator iter = set.iterator();
        Map.Entry entry;
        // Rows follow Hashtable iteration order, not file order. Each row holds {key, parsed
        // value}.
        Object result[][] = new Object[set.size()][2];
        Object entryKey, entryValue;
        int indx = 0;

        while (iter.hasNext()) {
            entry = (Map.Entry) iter.next();
            entryKey = entry.getKey();
            entryValue = entry.getValue();

            result[indx][0] = entryKey;
            result[indx][1] = entryValue;
            indx++;
        }

        return result;
    }
}
