package com.belrolia.juststyle;

/**
 * Mutable pair of strings, either of which may be null.
 */
public class StringPair
{
	
	// ===============================================================
	// Public Members
	// ===============================================================
	public String first;
	public String second;
	// ===============================================================
	// Public Constructors
	// ===============================================================
	/**
	 * Creates a new instance of a Pair object.
	 *
	 */
	public StringPair(String aFirst, String aSecond)
	{
		first = aFirst;
		second = aSecond;
	}
	
	// ===============================================================
	// Public Methods
	// ===============================================================
	/**
	 * Determine if the two strings are equal.
	 * @return boolean true if equal
	 */	
	public boolean isEqual()
	{
		// Two nulls are equal; one null string is not equal to the other.
		return getFirst() == null ? getSecond() == null : getFirst().equals(getSecond());
	}
	
	/**
	 * Return true if getFirst equals getSecond ignoring case considerations
	 */
	public boolean isEqualIgnoreCase()
	{
		// Both sides are lower-cased before comparing, so both must be non-null.
		return getFirst().toLowerCase().equals(getSecond().toLowerCase());
	}

	/**
	 * @return String returns the first
	 */
	public String getFirst()
	{
		return first;
	}

	/**
	 * @return String returns the second
	 */
	public String getSecond()
	{
		return second;
	}

	/**
	 * Check if this pair is empty.
	 * @return boolean true if it is empty false otherwise
	 */
	public boolean isEmpty()
	{
		// Empty only when both are null; one null string is not empty.
		return (getFirst() == null && getSecond() == null);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Null parts print as "null", for example "[a],[null]".
		return "[" + getFirst() + "],[" + getSecond() + "]";
	}
}
