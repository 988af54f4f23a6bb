/*
 * Reports the product versions found in the jars on the class path. main opens each jar listed in
 * java.class.path, hands every entry whose name ends with VERSION to readVersionInfo, and prints
 * one line per entry built from the four strings it returns. readVersionInfo reads the whole
 * stream line by line, acts on the first word of each line, and leaves the stream open for its
 * caller to close.
 */
package helix.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class Version {

    /** Nom de l'extension d'un fichier JAR */
    public final static String jarExtension_ = ".jar";

    /** Nom du fichier décrivant l'origine d'une archive JAR */
    public final static String versionFileName_ = "VERSION";

    /**
     * Lit l'entête de la source de données définie par l'InputStream.
     * 
     * @param is le flux de lecture de l'entête
     * 
     * @return les informations de version et de date de génération dans un tableau de 4 chaine de caractères
     */
    public static String[] readVersionInfo(InputStream is)
    {
        // Any field that no line sets stays null in the result, so a stream without a DATE line
        // gives a null build date.
        String productName = null;
        String versionNumber = null;
        String releaseNumber = null;
        String buildDate = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = reader.readLine();
            // Every line is read, so a later line overrides an earlier one of the same kind.
            while (line != null) {
                StringTokenizer tokens = new StringTokenizer(line, " ");
                if (tokens.hasMoreTokens()) {
                    String element = tokens.nextToken();
                    // A DATE line must carry at least three more words, which are joined with
                    // single spaces; fewer than three give "unknown date".
                    if (element.equals("DATE")) {
                        try {
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(tokens.nextToken());
                            buffer.append(' ');
                            buffer.append(tokens.nextToken());
                            buffer.append(' ');
                            buffer.append(tokens.nextToken());
                            buildDate = buffer.toString();
                        }
                        catch (NoSuchElementException nsee) {
                            buildDate = "unknown date";
                        }
                    }
                    else {
                        // Any other first word is taken as the product name, and the second word
                        // is split at its last dot.
                        productName = element;
                        if (tokens.hasMoreTokens()) {
                            String number = tokens.nextToken();
                            int firstIndex = number.indexOf('.');
                            int lastIndex = number.lastIndexOf('.');
                            // With one dot or none the whole word is the version and the release
                            // is empty; "2.1.5" gives version "2.1" and release "5".
                            if (lastIndex == firstIndex) {
                                versionNumber = number;
                                releaseNumber = "";
                            }
                            else {
                                versionNumber = number.substring(0, lastIndex);
                                releaseNumber = number.substring(lastIndex + 1, number.length());
                            }
                        }
                        else {
                            versionNumber = "unknown version";
                            releaseNumber = "";
                        }
                    }
                }
                line = reader.readLine();
            }
        }
        catch (IOException ioe) {
            // On a read error the product name found so far is kept, while the other three fields
            // are replaced.
            buildDate = "unknown date";
            versionNumber = "unknown version";
            releaseNumber = "";
        }

        // constuction de la chaine de retour
        String[] result = new String[4];
        result[0] = productName;
        result[1] = versionNumber;
        result[2] = releaseNumber;
        result[3] = buildDate;

        return result;
    }

    public static void main(String args[])
    {
        InputStream is;
        StringBuffer buffer = new StringBuffer("");
        // Class path entries are split on the platform path separator, and only names ending in
        // .jar are opened.
        StringTokenizer allPaths = new StringTokenizer(System.getProperty("java.class.path"), System
                .getProperty("path.separator"));
        while (allPaths.hasMoreTokens()) {
            String aClassPath = allPaths.nextToken();
            if (aClassPath.endsWith(jarExtension_)) {
                // Closing the archive also closes the entry streams read from it.
                try (JarFile nextPackage = new JarFile(aClassPath)) {
                    Enumeration allEntries = nextPackage.entries();
                    while (allEntries.hasMoreElements()) {
                        JarEntry nextEntry = (JarEntry) allEntries.nextElement();
                        String fileName = nextEntry.getName();
                        // The test is on the end of the entry name, so a matching entry in any
                        // directory of the jar is read.
                        if (fileName.endsWith(versionFileName_)) {
                            is = nextPackage.getInputStream(nextEntry);
                            String[] versionInfos = readVersionInfo(is);
                            if (versionInfos.length == 4) {
                                buffer.append("\n" + versionInfos[0] + " Version " + versionInfos[1]);
                                buffer.append(" release " + versionInfos[2]);
                                buffer.append(" build " + versionInfos[3]);
                            }
                            else {
                                buffer.append(" Missing some information from package " + aClassPath);
                            }
                        }
                    }
                }
                catch (FileNotFoundException ffe) {
                    // FileNotFoundException is a subclass of IOException, so its handler must come
                    // first; either error is reported and the scan goes on with the next path.
                    ffe.printStackTrace();
                    System.err.println("Can't found " + aClassPath + " file.");
                }
                catch (IOException ioe) {
                    ioe.printStackTrace();
                    System.err.println("Error accessing " + aClassPath + " file.");
                }
            }
        }
        // The gathered lines go to standard error in a single print, after every jar has been
        // scanned.
        System.err.println(buffer.toString());
    }  
}
