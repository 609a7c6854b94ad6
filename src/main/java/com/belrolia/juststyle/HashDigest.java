package com.belrolia.juststyle;

/**
 * This class can be used to generate a message-digest from an array of bytes.
 * The resulting digest is always exactly 16 bytes long.
 */
public class HashDigest {
//----------------------------------------
/** Current context. */
MD5Context state;
/** Finalized context, reset whenever data is added. */
MD5Context digestCache;
/** Padding block. */
static byte[] PADDING;

static {
	// 0x80 followed by zeros is the fill added before the length; 64 bytes covers the largest
	// padLen, which is 64.
	byte[] b = new byte[64];
	b[0] = (byte)0x80;
	PADDING = b;
}
//----------------------------------------
/**
 * Initialises the message-digest-context.
 */
public HashDigest() {
	reset();
}

/**
 * Creates a message-digest context from the given object.
 * @param toDigest the object to create a message-digest from.
 */
public HashDigest( final Object toDigest ) {
	this();
  // toDigest must be non-null; its toString text is hashed.
  updateText( toDigest.toString() );
}

//----------------------------------------
/**
 * Returns the current message-digest as a hexadecimal String.
 */
public String digestHex() {
	return bytesToHex( digest() );
}
//----------------------------------------

/**
 * Converts a hexadecimal String to a byte array.
 * @param s the hexadecimal String to convert to bytes.
 */
public static byte[] hexToBytes( final String s )
	throws Exception {
  // Odd lengths are rejected up front; a non-hex character makes Byte.parseByte throw
  // NumberFormatException. Example: "0aff" gives {10, -1}.
  if( s.length() % 2 != 0 ) throw new Exception( "s.length()%2!=0" );
  byte[] b = new byte[ s.length() / 2 ];
  for( int i = 0; i < s.length(); i += 2 ) {
    byte v1 = Byte.parseByte( s.substring( i, i + 1 ), 16 );
    byte v2 = Byte.parseByte( s.substring( i + 1, i+2 ), 16 );
    // Each digit is 0 to 15, so it fits a byte; "f","f" gives 0xf0 | 0x0f = 0xff, stored as -1.
    b[ i / 2 ] = (byte) ((v1 << 4) | v2);
  }
  return b;
}
//----------------------------------------

/**
 * Converts a byte array to a hexadecimal String.
 * @param b the byte array to convert to a hexadecimal String.
 */
public static String bytesToHex( final byte[] b ) {
  StringBuffer sb = new StringBuffer( b.length * 2 );
  for( int i = 0; i < b.length; i++ ) {
    // Two characters per byte: 10 gives "0a", and -1 gives "ff" once masked to 255.
    if( (b[ i ] & 0xff) < 0x10 ) sb.append("0"); // fill leading zero
    sb.append( Long.toString( b[ i ] & 0xff, 0x10 ) ); // remove sign and print hex
  }
  return sb.toString();
}
//----------------------------------------

/**
 * Reads bytes from an array into an integer array.
 * @param input the byte array to read in.
 * @param len the number of bytes to read.
 * @param i offset.
 */
private int[] readWords( final byte[] input, final int len, final int i ) {
  // Little-endian words: bytes 01 02 03 04 give 0x04030201. len must be at most 64, and i + len
  // must stay inside input.
  int[] out = new int[ 16 ];
  int i0 = 0;
  for( int i1 = 0; i1 < len; i0++, i1 += 4 )
    out[ i0 ] =
			( input[ i1     + i] & 0xff ) |
        ( ( input[ i1 + 1 + i] & 0xff ) <<  8 ) |
        ( ( input[ i1 + 2 + i] & 0xff ) << 16 ) |
        ( ( input[ i1 + 3 + i] & 0xff ) << 24 );
  return out;
}

/**
 * Returns the digest of the data added so far.
 */
public synchronized byte[] digest() {
  if( digestCache == null ) {
    // Padding and length go into ctx; state is never passed to updateState here, so data can still
    // be added after a digest.
    MD5Context ctx = new MD5Context( state );
    // Length is taken before padding, because updateState raises ctx.count.
    byte[] bits = wordsToBytes( ctx.count, 8 );
    int index = ctx.count[0] >>> 3 & 0x3f;
    // Pads to 56 mod 64 so the 8 length bytes end a block: index 0 gives 56, index 60 gives 60,
    // index 56 gives 64.
    int padLen = index < 56 ? 56 - index : 120 - index;
    updateState( ctx, PADDING, 0, padLen );
    updateState( ctx, bits, 0, 8 );
    // Assigned only after the updateState calls, since updateState clears digestCache.
    digestCache = ctx;
  }
  // 16 bytes from the four state words, low byte first.
  return wordsToBytes( digestCache.state, 16 );
}

/**
 * Writes from an int array back to a byte array.
 * @param output the integer array to be output to a byte array.
 * @param count the number of bytes to return.
 */
private byte[] wordsToBytes( final int[] output, final int count ) {
  // count must be a multiple of 4; with 8, the two count words become the 64-bit bit length, low
  // word first.
  byte[]  out = new byte[ count ];
  int i0 = 0;

  for( int i1 = 0; i1 < count; i0++, i1 += 4 ) {
    out[ i1 ] = (byte) (output[ i0 ] & 0x0ff);
    out[ i1+1 ] = (byte) ((output[ i0 ] >>>  8) & 0x0ff);
    out[ i1+2 ] = (byte) ((output[ i0 ] >>> 16) & 0x0ff);
    out[ i1+3 ] = (byte) ((output[ i0 ] >>> 24) & 0x0ff);
  }
  return out;
}
//----------------------------------------

/**
 * Reset the context.
 */
public synchronized void reset() {
	state = new MD5Context();
	digestCache = null;
}
//----------------------------------------

/**
 * Rotates x left by n bits.
 * @param x the number to rotate.
 * @param n the number of bits.
 */
private int rotateLeft( final int x, final int n ) {
  // The round steps pass n from 4 to 23; x >>> (32 - n) wraps the high bits around to the bottom.
  return (x << n) | (x >>> (32 - n));
}
//----------------------------------------

/**
 * Processes one 64-byte block into the context state.
 * @param ctx the context to update.
 * @param block the bytes to read the block from.
 * @param offset the offset of the block.
 */
private void transformBlock( final MD5Context ctx, final byte[] block, final int offset ) {
	int  a = ctx.state[ 0 ];
	int  b = ctx.state[ 1 ];
	int  c = ctx.state[ 2 ];
	int  d = ctx.state[ 3 ];

	// The shifts, constants and word order in the four rounds must stay exactly as listed, or the
	// digest changes.
	int[] x = readWords( block, 64, offset );

	/* Round 1.  */
	a = roundF( a, b, c, d, x[  0],   7, 0xd76aa478 );
	d = roundF( d, a, b, c, x[  1],  12, 0xe8c7b756 );
	c = roundF( c, d, a, b, x[  2],  17, 0x242070db );
	b = roundF( b, c, d, a, x[  3],  22, 0xc1bdceee );
	a = roundF( a, b, c, d, x[  4],   7, 0xf57c0faf );
	d = roundF( d, a, b, c, x[  5],  12, 0x4787c62a );
	c = roundF( c, d, a, b, x[  6],  17, 0xa8304613 );
	b = roundF( b, c, d, a, x[  7],  22, 0xfd469501 );
	a = roundF( a, b, c, d, x[  8],   7, 0x698098d8 );
	d = roundF( d, a, b, c, x[  9],  12, 0x8b44f7af );
	c = roundF( c, d, a, b, x[ 10],  17, 0xffff5bb1 );
	b = roundF( b, c, d, a, x[ 11],  22, 0x895cd7be );
	a = roundF( a, b, c, d, x[ 12],   7, 0x6b901122 );
	d = roundF( d, a, b, c, x[ 13],  12, 0xfd987193 );
	c = roundF( c, d, a, b, x[ 14],  17, 0xa679438e );
	b = roundF( b, c, d, a, x[ 15],  22, 0x49b40821 );

	/* Round 2.  */
	a = roundG( a, b, c, d, x[  1],   5, 0xf61e2562 );
	d = roundG( d, a, b, c, x[  6],   9, 0xc040b340 );
	c = roundG( c, d, a, b, x[ 11],  14, 0x265e5a51 );
	b = roundG( b, c, d, a, x[  0],  20, 0xe9b6c7aa );
	a = roundG( a, b, c, d, x[  5],   5, 0xd62f105d );
	d = roundG( d, a, b, c, x[ 10],   9, 0x02441453 );
	c = roundG( c, d, a, b, x[ 15],  14, 0xd8a1e681 );
	b = roundG( b, c, d, a, x[  4],  20, 0xe7d3fbc8 );
	a = roundG( a, b, c, d, x[  9],   5, 0x21e1cde6 );
	d = roundG( d, a, b, c, x[ 14],   9, 0xc33707d6 );
	c = roundG( c, d, a, b, x[  3],  14, 0xf4d50d87 );
	b = roundG( b, c, d, a, x[  8],  20, 0x455a14ed );
	a = roundG( a, b, c, d, x[ 13],   5, 0xa9e3e905 );
	d = roundG( d, a, b, c, x[  2],   9, 0xfcefa3f8 );
	c = roundG( c, d, a, b, x[  7],  14, 0x676f02d9 );
	b = roundG( b, c, d, a, x[ 12],  20, 0x8d2a4c8a );

	/* Round 3.  */
	a = roundH( a, b, c, d, x[  5],   4, 0xfffa3942 );
	d = roundH( d, a, b, c, x[  8],  11, 0x8771f681 );
	c = roundH( c, d, a, b, x[ 11],  16, 0x6d9d6122 );
	b = roundH( b, c, d, a, x[ 14],  23, 0xfde5380c );
	a = roundH( a, b, c, d, x[  1],   4, 0xa4beea44 );
	d = roundH( d, a, b, c, x[  4],  11, 0x4bdecfa9 );
	c = roundH( c, d, a, b, x[  7],  16, 0xf6bb4b60 );
	b = roundH( b, c, d, a, x[ 10],  23, 0xbebfbc70 );
	a = roundH( a, b, c, d, x[ 13],   4, 0x289b7ec6 );
	d = roundH( d, a, b, c, x[  0],  11, 0xeaa127fa );
	c = roundH( c, d, a, b, x[  3],  16, 0xd4ef3085 );
	b = roundH( b, c, d, a, x[  6],  23, 0x04881d05 );
	a = roundH( a, b, c, d, x[  9],   4, 0xd9d4d039 );
	d = roundH( d, a, b, c, x[ 12],  11, 0xe6db99e5 );
	c = roundH( c, d, a, b, x[ 15],  16, 0x1fa27cf8 );
	b = roundH( b, c, d, a, x[  2],  23, 0xc4ac5665 );

	/* Round 4.  */
	a = roundI( a, b, c, d, x[  0],   6, 0xf4292244 );
	d = roundI( d, a, b, c, x[  7],  10, 0x432aff97 );
	c = roundI( c, d, a, b, x[ 14],  15, 0xab9423a7 );
	b = roundI( b, c, d, a, x[  5],  21, 0xfc93a039 );
	a = roundI( a, b, c, d, x[ 12],   6, 0x655b59c3 );
	d = roundI( d, a, b, c, x[  3],  10, 0x8f0ccc92 );
	c = roundI( c, d, a, b, x[ 10],  15, 0xffeff47d );
	b = roundI( b, c, d, a, x[  1],  21, 0x85845dd1 );
	a = roundI( a, b, c, d, x[  8],   6, 0x6fa87e4f );
	d = roundI( d, a, b, c, x[ 15],  10, 0xfe2ce6e0 );
	c = roundI( c, d, a, b, x[  6],  15, 0xa3014314 );
	b = roundI( b, c, d, a, x[ 13],  21, 0x4e0811a1 );
	a = roundI( a, b, c, d, x[  4],   6, 0xf7537e82 );
	d = roundI( d, a, b, c, x[ 11],  10, 0xbd3af235 );
	c = roundI( c, d, a, b, x[  2],  15, 0x2ad7d2bb );
	b = roundI( b, c, d, a, x[  9],  21, 0xeb86d391 );

	// Each block's result is added to the previous state, not stored in its place.
	ctx.state[ 0 ] = addWords( ctx.state[ 0 ], a );
	ctx.state[ 1 ] = addWords( ctx.state[ 1 ], b );
	ctx.state[ 2 ] = addWords( ctx.state[ 2 ], c );
	ctx.state[ 3 ] = addWords( ctx.state[ 3 ], d );
}

/**
 * Adds two numbers modulo 2^32.
 * @param x the first number.
 * @param y the second number.
 */
private int addWords( final int x, final int y ) {
  // Gives the same result as plain int addition, which also wraps modulo 2^32.
  return (int)((x & 0xffffffffL) + (y & 0xffffffffL) & 0xffffffffL);
}

/**
 * Adds three numbers modulo 2^32.
 */
private int addWords3( final int a, final int b, final int c ) {
  return addWords( addWords( a, b ), c );
}
//----------------------------------------

/**
 * Round 1 step, using F(b, c, d) = (b & c) | (~b & d).
 */
private int roundF( final int a, final int b, final int c, final int d, final int x, final int s, final int t ) {
  return addWords( rotateLeft( addWords4( a, b & c | ( ~b ) & d, x, t ), s ), b );
}
//----------------------------------------

/**
 * Round 2 step, using G(b, c, d) = (b & d) | (c & ~d).
 */
private int roundG( final int a, final int b, final int c, final int d, final int x, final int s, final int t ) {
  return addWords( rotateLeft( addWords4( a, b & d | c & (~d), x, t ), s ), b );
}
//----------------------------------------

/**
 * Round 3 step, using H(b, c, d) = b ^ c ^ d.
 */
private int roundH( final int a, final int b, final int c, final int d, final int x, final int s, final int t ) {
  return addWords( rotateLeft( addWords4( a, b ^ c ^ d, x, t ), s ), b );
}
//----------------------------------------

/**
 * Round 4 step, using I(b, c, d) = c ^ (b | ~d).
 */
private int roundI( final int a, final int b, final int c, final int d, final int x, final int s, final int t ) {
  return addWords( rotateLeft( addWords4( a, c ^ (b | ~d), x, t ), s ), b );
}
//----------------------------------------

/**
 * Adds four numbers modulo 2^32.
 * @param a the first number.
 * @param b the second number.
 * @param c the third number.
 * @param d the fourth number.
 */
private int addWords4( final int a, final int b, final int c, final int d ) {
  return addWords( addWords3( a, b, c ), d );
}
//----------------------------------------

/**
 * Adds the given byte to the message-digest.
 * @param b the byte to add.
 */
public void updateByte( final byte b ) {
  byte[] buffer = new byte[ 1 ];
  buffer[ 0 ] = b;
  updateBytes(buffer, 1);
}
//----------------------------------------

/**
 * Adds the low 8 bits of the given int to the message-digest.
 * @param b the integer to add.
 */
public void updateInt( final int b ) {
  // Only the low 8 bits count: 0x1ff adds the same byte as 0xff.
  updateByte( (byte) (b & 0x0ff) );
}
//----------------------------------------

/**
 * Adds the bytes to the given context.
 * @param ctx the context to add the bytes to.
 * @param input the bytes to add to the context.
 * @param ofs the offset.
 * @param len the length of the bytes being added.
 */
public void updateState( final MD5Context ctx, final byte[] input, final int ofs, final int len ) {
	int i;
	// Any update invalidates the cached digest, so the next digest() call recomputes it.
	digestCache = null;
  int _len = (len - ofs)>input.length?input.length-ofs:len;

  /* Compute number of bytes mod 64.  */
  int index = (ctx.count[0] >>> 3) & 0x0000003f;

  /* Update number of bits */
  if( (ctx.count[0] += (_len << 3)) < (_len << 3) ) ++ctx.count[1];
  // count holds the bit length as two 32-bit words: the carry of count[0] is taken above, and _len
  // >>> 29 adds the bits of _len * 8 that do not fit in 32.
  ctx.count[1] += (_len >>> 29);

  /* Transform as many times as possible.  */
  int parts = 64 - index;

  // Example: with index 10 and _len 100, 54 bytes complete the buffer, one block is transformed,
  // and the other 46 bytes are buffered from index 0.
  if( _len >= parts ) {
        /* Fill remaining buffer and transform */
    for( i = 0; i < parts; i++ ) ctx.buffer[ i + index ] = input[ i + ofs ];
    transformBlock( ctx, ctx.buffer, 0 );
    /* Transform chunks of blocksize (64 bytes) */
    for( ; i + 63 < _len; i += 64 ) transformBlock( ctx, input, i + ofs );
    index = 0;
  } else i = 0;

  /* Buffer remaining input */
	if( i < _len ) {
	  // Leftover bytes wait in ctx.buffer until a later call completes the block.
	  for( int j = i; j < _len; j++ ) ctx.buffer[ index + j - i ] = input[ j + ofs ];
	}
}
//----------------------------------------

/**
 * Adds the given String to the contained message-digest.
 * @param input the String to add to the message-digest.
 */
public void updateText( final String input ) {
  // getBytes() uses the platform default charset, so the same text can give different digests on
  // different platforms.
  byte[] bytes = input.getBytes();
  updateBytes( bytes, bytes.length );
}
//----------------------------------------

/**
 * Adds the given array of bytes.
 * @param input the byte array to be added.
 */
public void update( final byte[] input ) {
	updateRange( input, 0, input.length );
}

/**
 * Adds the given number of bytes from the start of the array.
 * @param input the array of bytes to add to the message-digest.
 * @param noOfBytes the number of these bytes to add.
 */
public void updateBytes( final byte[] input, final int noOfBytes ) {
	// Always reads from offset 0 of input.
	updateState( state, input, 0, noOfBytes );
}

/**
 * Updates the digest using the specified array of bytes,
 * starting at the specified offset.
 * @param input the array of bytes.
 * @param ofs the offset.
 * @param len the number of bytes to use, starting at ofs.
 */
public void updateRange( final byte[] input, final int ofs, final int len ) {
	updateState( state, input, ofs, len );
}
//----------------------------------------
}
