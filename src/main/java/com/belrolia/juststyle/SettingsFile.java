package com.belrolia.juststyle;

import java.io.IOException;

import com.belrolia.tools.ConfigFile;
import com.belrolia.tools.SystemConstants;

/** Settings file.
 *  Standard Settings file/dir at HOME dir under .juststyle/juststyle.
 */
public class SettingsFile extends ConfigFile implements SystemConstants
{  
  public static final String CONFIG_FILE_PATH = 
    HOME+SEPARATOR+".juststyle"+SEPARATOR+"juststyle.";
  
  public SettingsFile() throws IOException 
  {
   super(CONFIG_FILE_PATH);
   // The file is created first so that loadFile always has a file to read.
   createIfMissing();
   loadFile();
  } 
  
}
