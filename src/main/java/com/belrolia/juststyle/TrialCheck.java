/*
 * Static license key and trial period checks that keep no state. check combines an even-length key
 * with the UTF-8 bytes of a seed through xorHex, hashes the result with HashDigest and compares
 * the hex digest against two fixed tables, giving a full, demo or failed status. daysSince counts
 * calendar days from a millisecond timestamp, and isExpired calls anything past 30 days expired.
 */
package com.belrolia.juststyle;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

/** Trial period and license key checks.
 */
final class TrialCheck {

  /**
   * Digests that make check return 1.
   */
  private final static Object[] FULL_DIGESTS = { 
    "0ca8aaf1dbcebccb2844ed470b9a761b",
    "e9f7feecb4b747aad34eef4c5ad7b4c3",
    "4296059ceb5ab7702bafd0415f965d6c",
    "cd794dba17f5df4f005c3e1d1aa18c61",
    "5bbde67560cb4c272b69c48edb8877de",
    "53ad284a57a723f7c3b5bde13d91ea2b",
    "1f41c4a1f14c9469d608b22e7a68a9dd",
    "d2637598b8d4c3c3fd1f5335925696b6",
    "24b9538c22a316dc60ca6907f79e4aec",
    "aa1ac5ea9c2f74ff8682259c7fefd70f",
    "24cda383bc1bee8e4f325b8193b0d0c4",
    "779decdb3cfd4f3749302c46b65e202a",
    "8b2e3c3c58627a2d839b885b0965d663",
    "52bc3eb65ccf135778c79fb488706a3e",
    "92ce6f45a7255d5097226b0b8015fc9b",
    "ff55c84bc10a44421c67e47891dad3dc",
    "21fe2726ecd988e92ec4250134563f74",
    "7fbf0afe17381a4984e9f91bf92a3e85",
    "f449bf07355c1aee162889bc14593fdd",
    "f8ee7b3fd595ad2e2de06c9535e34f01",
    "77b499c88ce1b52cc5cb4c71deec7585",
    "7b97aa2fed3860d3a4e3aadcce396811",
    "dda9709f2cf47da3228ca328cfb5a61c",
    "2175f465ad4dbc458e7ae372234a2bae",
    "a47287ccecf165d1767fbf6ac8f91cde",
    "5e8ed26a4d47d361983c5cba0f981e4b",
    "53cd6566c6cea9dfcb94cefc7b5f4001",
    "134c077200ab3c8ab9668f22ef3dfc24",
    "f02e013c034a259e89ccb5ca2ca1bbd3",
    "72aae97450b05624449ae73516431a06",
    "56a00f070412ae184e83a4709980d396",
    "7a2dbc5869b851ddd8a9c9e3747848d7"
  };
  
  /**
   * Digests that make check return 99. check reads this table with the same index as FULL_DIGESTS,
   * so both tables hold 32 entries.
   */
  private final static Object[] DEMO_DIGESTS = { 
    "27658150706c915b548de9e2ba32b494",
    "bb62946e696138b9fbef18d8d461a981",
    "f331a2b8c91aaee1ca488c4014767cf5",
    "79da81d7c721ddffd7870e59e06a11fe",
    "352d38f80ba80ea0f7de357976ae2faa",
    "a3d8cac79fe634f6432e3f474cad46cd",
    "80465188037ae63ec1c0960e348e2b37",
    "0461f2f4121d4f4a8d741d9def581d7c",
    "f808545e5dbcb0c6b66af61fd9936434",
    "65f895130fd73d28915bed91c883a24a",
    "97624446e5eb265ad73d338ce6592b91",
    "f15422251d537ff115485df524df750f",
    "5bd9f02fb36b5df44b0547a5079f5de2",
    "7147a6433c425947dd5455253887662a",
    "0f40134bcc75c6a2f128bf67ac31f145",
    "baf6c80b1df02979b9740d7cd0967e3a",
    "ee42e711728e0171e6836854a6b1c06f",
    "b7666025473a9bcb20694f21c3d2922d",
    "c2cf4697d6868c0cbd99c643ef4ed885",
    "8a335f47590db250de84ee50797bb569",
    "6398a3acef480544b23c463cd9a816c4",
    "bb177466ba2b8181dd60d8079b28a4fa",
    "6d7279f1922f1ad0676a084d925a7bef",
    "8d6e40fd7c6c32166bfad59b5692b083",
    "a978df24dbc3cb4c22d8fcad634565c2",
    "171ed69d3afdc252d79a3c44d65b2a5d",
    "5a2c37eb94cf63c52baebfd7a350bbef",
    "ba9166680c63c3d88ec52ca0af4eb9f6",
    "9460b7b0830d841bc8daf74b6f354d3c",
    "ee0de8e48721e32c32e69e6a517e22e4",
    "66d88d8532361316c52f94b2dfa6ee1b",
    "d45415c01c50aaa6d8e789d2605eb888"
  };
  
  /**
   * 86,400,000 ms per day, which fits in an int.
   */
  private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
      
  private final static String xorToHex(String hex, String toXor) throws Exception {
   
   BigInteger bI        = new BigInteger(HashDigest.hexToBytes(hex));
   BigInteger xorNumber = TrialCheck.toBigInteger(toXor, hex.length()/2);
   BigInteger bXor      = bI.xor(xorNumber);
   
   String hexXor = HashDigest.bytesToHex(bXor.toByteArray());
   return(hexXor);
   
  }
  
  /** Returns the number of days elapsed from <code>millis</code>, time in
    * millis, until the call to <code>System.currentTimeMillis()</code>.
    */
  protected static long daysSince(long millis) {
    // Counts day boundaries crossed, not full 24-hour spans: 23:00 on one day to 01:00 the next
    // gives 1.
    return ((System.currentTimeMillis() / DAY_MILLIS) - (millis / DAY_MILLIS));
  }
  
  /** Returns the number of days elapsed from <code>millis</code> until the 
    * call to <code>System.currentTimeMillis()</code>.
    */
  protected static long daysSince(String millis) {
	  
    long days;
    try {
      long iMillis = Long.parseLong(millis);
      days = daysSince(iMillis);
    } catch (NumberFormatException eflw) {
      Debug.logThrowable(eflw);
      days = daysSince(0);
    }  
    return days;
  }
  
  /** Returns 1 for a full version key, 99 for a demo key and 0 otherwise.
    */
  public static final int check(String alpha, String seed) {
    
   int status = 0; 
   
   try {
     
     // Rejects an empty key or seed and an odd-length key, because the key is read as pairs of hex
     // digits. A null argument throws, is caught below and also yields 0.
     if (alpha.length() == 0 || 
         seed.length()  == 0 || 
         alpha.length() % 2 != 0) {
       
       return 0;
     }    
     
     String xor1 = xorHex(alpha, seed);
     
     String digestHex = new HashDigest(xor1).digestHex();
     
     // At each index the full digest is tested before the demo digest, and the first match ends
     // the loop. A digest found in neither table leaves status at 0.
     for (int i = 0, n = FULL_DIGESTS.length; i < n; i++) {
       
       if (FULL_DIGESTS[i].equals(digestHex)) {
         
         status = 1;
         break;
         
       } else if (DEMO_DIGESTS[i].equals(digestHex)) {
         
         status = 99;
         break;
       }
     }
     
   } catch (Exception e) {
     // Any failure is logged and reported as 0.
     Debug.logThrowable(e);
   }
   
   return status;
  }    
  
  /** Checks whether daysSince(cookie) is greater than 30 (days).
    */
  protected static boolean isExpired(long cookie) {

    // Day 30 is still valid and day 31 is expired.
    if (TrialCheck.daysSince(cookie) > 30) {
      return true;
    } else {
      return false;
    }
  }  
    /** The String version.
    */
  protected static boolean isExpired(String cookie) {
  
   if (TrialCheck.daysSince(cookie) > 30) {
     return true;
   } else {
     return false;
   }
  } 
  
  private static final String xorHex(String hex, String toXor) throws Exception {
    
    try {
      
      // hexBytes are the bytes HashDigest.hexToBytes returns for the key. The result starts as a
      // copy of them, so positions the seed never reaches keep their key bytes.
      byte[] hexBytes = HashDigest.hexToBytes(hex);
      byte[] xorBytes = toXor.getBytes("UTF8"); 
      
      byte[] xorBytesNormalized = new byte[hexBytes.length]; 
      System.arraycopy(hexBytes, 0, xorBytesNormalized, 0, hexBytes.length);
      boolean limit = false;
      
      // the hex bytes are reused from the start when the key is longer
      for (int i = 0, hlen = xorBytes.length, hi = 0; i < hlen; i++) {
        
        // Each seed byte is XORed with the original key byte at hi, not with the running result.
        // With a 2-byte key and a 3-byte seed, slot 0 ends as key[0]^seed[2] and slot 1 as
        // key[1]^seed[1].
        int xorXor = ((int) (hexBytes[hi] ^ xorBytes[i])) & 0xFF;
        xorBytesNormalized[hi] = (byte) xorXor;
        
        if (hi == hexBytes.length - 1) hi = 0; else hi++;
        
      }
      
      String hexXor = HashDigest.bytesToHex(xorBytesNormalized);
      return(hexXor);
      
    } catch (Exception e) {
      // After logging, null is returned in place of a hex string.
      Debug.logThrowable(e);
    }
    return null;
  }      

  /** Convert the UTF8 bytes of a string, cut or zero-padded to 
    * <code>lim</code> bytes, to a signed BigInteger.
    */
  public static BigInteger toBigInteger(String data, int lim) {

    byte[] byteKey;
    // lim must be at least 1, because BigInteger rejects a zero-length array.
    byte[] byteData = new byte[lim];

      try {
        byteKey = data.getBytes("UTF8");
      }
      catch (UnsupportedEncodingException uee) {
        // Falls back to the platform's default charset if UTF8 is not supported.
        byteKey = data.getBytes();
      }
      
      // Cuts or zero-pads the data to lim bytes: "ab" with lim 4 gives 0x61 0x62 0x00 0x00.
      System.arraycopy( byteKey, 0, byteData, 0, Math.min(byteData.length, byteKey.length));

    // The first byte's high bit sets the sign, so the example above reads as the positive value
    // 0x61620000.
    return new BigInteger(byteData); // bytes are big-endian    
  }
  
}
