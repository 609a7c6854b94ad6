package com.belrolia.juststyle;

import java.io.PrintStream;

/** Debug logging switches and output. */
public class Debug {

	public static boolean enabled = false;

	public static boolean traceFinalize = false;

	public static PrintStream output = System.err;

	// Installs the handler for exceptions thrown on the AWT event thread.
	static {
		// It is set only once this class has been loaded.
		System.setProperty(
			AWTExceptionsHandler.HANDLER_PROPERTY,
			AWTExceptionsHandler.class.getName());
	}

	/** Logs that a object has been finalized to debug output. */
	public static void logFinalized(Object finalized) {
		// Controlled by traceFinalize alone and not by enabled.
		if (traceFinalize) {
			String finalizedClassName = finalized.getClass().getName();
			output.println(
				new StringBuffer()
					.append(finalizedClassName)
					.append(" finalized")
					.toString());
		}
	}

	/**
	 * Gets whether in debug mode. That is, debugging output is enabled.
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Logs a byte to debug output.
	 * 
	 * @param logit the byte that is to be emitted to the output
	 */
	public static void logByte(byte logit) {
		if (isEnabled()) {
			output.println(String.valueOf(logit));
		}
	}

	/**
	 * Logs an int to debug output.
	 * 
	 * @param logit the integer that is to be emitted to the output
	 */
	public static void logInt(int logit) {
		if (isEnabled()) {
			output.println(String.valueOf(logit));
		}
	}

	/**
	 * Logs a Throwable or other Object to debug output. Exceptions are handled
	 * specially to provide the stacktrace.
	 * 
	 * @param logit an Object which is to be emitted to the output
	 */
	public static void logThrowable(Object logit) {
		if (isEnabled()) {
			// Only Exceptions get a stack trace. Errors and other objects go through println,
			// which prints only their toString text.
			if (logit instanceof Exception) {
				Exception problem = (Exception) logit;
				problem.printStackTrace(output);
			}
			else {
				output.println(logit);
			}
		}
	}


	/**
	 * Logs a boolean to debug output.
	 * 
	 * @param logit the boolean that is to be emitted to the output
	 */
	public static void logBoolean(boolean logit) {
		if (isEnabled()) {
			output.println(String.valueOf(logit));
		}
	}

	/**
	 * Sets the enabled debug status to the enable parameter passed in.
	 * 
	 * @param enable whether debugging is to be turned on or off.
	 */
	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	/** Sets the flag that indicates debugging is being done to true. */
	public static void enable() {
		Debug.setEnabled(true);
	}

	/**
	 * Sets the output stream the debug output will be sent to.
	 * 
	 * @param newOutput the stream, typically System.err (default) or System.out,
	 *        to which debugging messages and stack traces are emitted
	 */
	public static void setOutput(PrintStream newOutput) {
		// Must not be null while logging is enabled, because every log call writes to it.
		output = newOutput;
	}

}
