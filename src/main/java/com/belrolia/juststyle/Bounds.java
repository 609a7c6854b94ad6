package com.belrolia.juststyle;

/**
 * Auxiliary class used to return left and right boundaries
 * encapsulated to one object.
 */
public final class Bounds {

  /** Left boundary. */
  public int left;

  /** Right boundary. */
  public int right;

  /**
   * Constructor. Initializes object and its properties.
   *
   * @param left  Left boundary.
   * @param right  Right boundary.
   */
  public Bounds(int left, int right) {
    this.left = left;
    this.right = right;
  }

  /**
   * @return Returns whether bounds are invalid.
   */
  public boolean isInvalid() {
    // Invalid only when both sides are negative. Bounds(-1, 5) is neither invalid nor
    // non-negative.
    return left < 0 && right < 0;
  }

  /**
   * @return Returns whether bounds are both positive.
   */
  public boolean isPositive() {
    // Zero counts as not positive here but is accepted by isNonNegative.
    return (left > 0) && (right > 0);
  }

  /**
   * @return Returns whether bounds are nonegative.
   */
  public boolean isNonNegative() {
    return (left >= 0) && (right >= 0);
  }

  /**
   * Returns object representation.
   *
   * @return Object representation.
   */
  public String toString() {
    StringBuffer result = new StringBuffer();
    result.append("Bounds[");
    result.append("left:");
    result.append(left);
    result.append(", right:");
    result.append(right);
    result.append("]");
    return new String(result.toString());
  }
}
