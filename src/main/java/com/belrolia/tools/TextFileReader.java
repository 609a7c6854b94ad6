package com.belrolia.tools;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * This class can read text file with specified encoding,
 * default encoding (specified by file.encoding system 
 * property) or read text file as bytes.
 * 
 * <br><br>Usage example:
 * <pre>
 * 
 *   TextFileReader reader = new TextFileReader(new File("sample.txt"));
 *   reader.read();
 *   String s = reader.decodeText("KOI8-R");
 * 
 * || another useful methods to read stuff:
 * 
 * String s = TextFileReader.readText(new File("sample.txt"), 
                                      "KOI8-R");
 * String s = TextFileReader.readText(new File("sample.txt"));
 * String s = TextFileReader.readText("sample.txt", "KOI8-R");
 * String s = TextFileReader.readText("sample.txt");
 * 
 * </pre>
 * Note: due to byte array is used as buffer internally only
 * files with size smaller that Integer.MAX_VALUE can be read
 *
 * @see #decodeText(String)
 *
 **/

public class TextFileReader extends ByteFileReader {

  /**
   * Constructs <code>TextFileReader</code> for specified
   * <code>file</code>
   *
   * @param file file to read
   * @throws IllegalArgumentException if file is null or does not exists
   */
  public TextFileReader(File file) { super(file); }


  /**
   * Decodes read data using specified encoding
   * @param encoding encoding for conversion to String
   * @return String created from read data
   */
  public String decodeText(String encoding) 
	throws UnsupportedEncodingException {
	// Needs read first, otherwise getData throws IllegalStateException. An unknown encoding name
	// throws UnsupportedEncodingException.
	return new String(getData(), encoding);
  }


  /**
   * Example: String s = TextFileReader.readText(new File("sample.txt"));
   * @param file file for reading
   * @return file content as String
   * @see #readText(File, String)
   */
  public static String readText(File file)
	throws IOException, UnsupportedEncodingException {
	// Uses the file.encoding system property, the platform default, as the encoding name.
	return readText(file, System.getProperty("file.encoding"));
  }


  /**
   * Example: String s = TextFileReader.readText(new File("sample.txt"), "KOI8-R");
   * @param file file for reading
   * @param encoding data will be converted using this encoding 
   *					to Java Strings
   * @return file content as String
   * @see #readText(File)
   */
  public static String readText(File file, String encoding)
	throws IOException, UnsupportedEncodingException {
	// The constructor throws IllegalArgumentException for a null or missing file, before any
	// reading.
	TextFileReader reader = new TextFileReader(file);
	// Reads the whole file into memory before decoding, so an empty file yields an empty string.
	reader.read();
	return reader.decodeText(encoding);
  }


  /**
   * Example: String s = TextFileReader.readText("sample.txt");
   * @param path file path
   * @return file content as String
   * @see #readText(String, String)
   */
  public static String readText(String path)
	throws IOException, UnsupportedEncodingException {
	// A relative path resolves against the working directory, as java.io.File does.
	return readText(new File(path), System.getProperty("file.encoding"));
  }

  /**
   * Example: String s = TextFileReader.readText("sample.txt", "KOI8-R");
   * @param path file path
   * @param encoding data will be converted using this encoding 
   *					to Java Strings
   * @return file content as String
   * @see #readText(String)
   */
  public static String readText(String path, String encoding)
	throws IOException, UnsupportedEncodingException {
	return readText(new File(path), encoding);
  }
}
