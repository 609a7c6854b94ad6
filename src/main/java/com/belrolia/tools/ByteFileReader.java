package com.belrolia.tools;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * This class can read file and return its content as byte array. 
 * 
 * Usage example:
 * <pre>
 *   ByteFileReader reader = new ByteFileReader(new File("sample.txt"));
 *   reader.read();
 *   byte data[] = reader.getData();
 * 
 * || another useful methods to read stuff:
 * 
 * byte data[] = ByteFileReader.readBytes(new File("sample.txt"));
 * byte data[] = ByteFileReader.readBytes("sample.txt");
 * 
 * </pre>
 * Note: due to byte array is used as buffer internally only
 * files with size smaller that <code>Integer.MAX_VALUE</code>
 * can be read
 *
 * @see #read()
 * @see #getData()
 *
 **/

public class ByteFileReader {

  protected final File file;
  protected byte[] data;


  /**
   * Constructs new ByteFileReader for specified file
   *
   * @param file file to read
   * @throws IllegalArgumentException if file is <code>null</code> or
   * does not exists
   */
  public ByteFileReader(File file) {
	super();
	if (file == null) {
		throw new IllegalArgumentException("What are you doing, man?"+
									   " file can't be null!");
	}
	// Existence is checked only here. A file removed before read fails there instead.
	if (!file.exists()) {
		throw new IllegalArgumentException("What are you doing, man?"+
									   " file does not exist!");
	}
	this.file = file;
	data = null;
  }

  /**
   * Get raw file data. Call this method after {@link #read()}.
   * @return byte array with read data
   * @see #read()
   */
  public byte[] getData() {
	// data stays null until read succeeds. An empty file gives a zero-length array, which passes.
	if (data == null)
	  throw new IllegalStateException("data == null. Do read() first");
	// The internal array is returned, not a copy, so callers share it.
	return data;
  }
 
  public File getFile() {
	return file;
  }

  /**
   * Reads data. This implementation throws 
   * {@link IllegalStateException} for very large files.
   */
  public void read() throws IOException {
	// the file length must fit into an int
	if ((int)file.length() != file.length()) {
	  throw new IllegalStateException("file is too long. "+
									 "It can not be read by this class");
	}
	// Example: a 3,000,000,000 byte length casts to a negative int, so the check above rejects it.
	data = new byte[(int)file.length()];
	FileInputStream in = new FileInputStream(file);
	try {
	  new DataInputStream(in).readFully(data);
	} finally {
	  in.close();
	}
  }

  /**
   * Example:
   * <pre>
   * try {
   *   byte data[] = ByteFileReader.readBytes(new File("sample.txt"));
   * } 
   * catch (IOException e) {
   *   e.printStackTrace();
   * }
   * </pre>
   * @param file File to read
   * @return file content as byte array
   * @see #readBytes(String)
   */
  public static byte[] readBytes(File file)
	throws IOException {
	// Throws IllegalArgumentException for a null or missing file before reading.
	ByteFileReader reader = new ByteFileReader(file);
	reader.read();
	return reader.getData();
  }


  /**
   * Example
   * <pre>
   * try {
   *   byte data[] = ByteFileReader.readBytes("sample.txt");
   * } 
   * catch (IOException e) {
   *   e.printStackTrace();
   * }
   * </pre>
   *
   * @param path file to read
   * @return file content as byte array
   * @see #readBytes(File)
   */
  public static byte[] readBytes(String path) throws IOException {
	return readBytes(new File(path));
  }
}
