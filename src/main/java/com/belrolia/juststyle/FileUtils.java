/*
 * Static path helpers that use the platform's file.separator and user.home properties, both read
 * once when the class loads. split breaks a path into its non-empty components. relativePath
 * splits both of its arguments, counts the leading components they share (ignoring case) and
 * rebuilds the rest with ".." steps. toForwardSlashes rewrites the separator character to '/'.
 */
package com.belrolia.juststyle;

import java.util.StringTokenizer;

public class FileUtils {

  public static final String FILE_SEPARATOR;
  public static final String USER_HOME_DIR;
  
  static {
    FILE_SEPARATOR = System.getProperties().getProperty("file.separator");
    USER_HOME_DIR = System.getProperties().getProperty("user.home");
  }
  
  /**
   * StringTokenizer drops empty tokens, so a leading or doubled separator adds no component:
   * "/home//u" gives ["home", "u"]. The fixed buffer takes at most 255 components.
   */
  public static String[] split(String path) {
    String[] tmp = new String[255];
    int i = 0;
    
    StringTokenizer st = new StringTokenizer(path, FILE_SEPARATOR);
    while (st.hasMoreTokens()) {
      tmp[i] = st.nextToken(); i++;
    }
    // Copies only the i filled slots, so the result's length equals the component count.
    String[] splitted = new String[i];
    System.arraycopy(tmp, 0, splitted, 0, i);
    
    return(splitted);
  }
  
  /** Get relative path for given absolute path.
   */
  public static String relativePath(String path, String base){
  
    if(base == null) 
      return path;
    
    if(base.trim().equals("")) 
      return path;
    
    String[] baseSplit = split(base);
    String[] pathSplit = split(path);    
    
    String rel = ""; String relPath = "";
    int i = 0; 

    // Components are compared lower-cased, so "Docs" and "docs" count as shared.
    while (i < pathSplit.length && i < baseSplit.length) {
      if (pathSplit[i].toLowerCase().equals(baseSplit[i].toLowerCase())) {
        i++;
      } else {
        break; 
      }
    }  
    // Base /home/u/docs and path /home/u/img/a.css share 2 components, giving "../img/a.css". With
    // no shared first component, the path comes back unchanged.
    if (i > 0) {
      // Adds one ".." step for each base component past the shared prefix.
      for (int j = 0; j < baseSplit.length - i; j++) {
        rel += "..";
        rel += FILE_SEPARATOR;
      }
    } else {
      return path;
    }
    // Joins the remaining path components with no leading separator, so the result is relative.
    for (int j = i; j < pathSplit.length; j++) {
      relPath += pathSplit[j];
      if (j < pathSplit.length - 1) {
        relPath += FILE_SEPARATOR;   
      }
    }
    return(rel+relPath);
  }
  
  /** Replace all the path separators with forward slashes '/'.
   */
  public static String toForwardSlashes(String path) {
    
    char c = FILE_SEPARATOR.charAt(0); // [only first]
    return(path.replace(c, '/')); 
  }      
    
}
