/*
 * Holds a four-int state, a two-int count and a 64-byte buffer; it starts from fixed state values
 * and a zero count, or copies them from another instance.
 */
package com.belrolia.juststyle;

class MD5Context
{
	int[] state;
	int[] count;
	byte[] buffer;

	public MD5Context()
	{
		buffer = new byte[64];
		count = new int[2];
		state = new int[4];
		state[0] = 0x67452301;
		state[1] = 0xEFCDAB89;
		state[2] = 0x98BADCFE;
		state[3] = 0x10325476;
		count[0] = count[1] = 0;
	}

	public MD5Context(MD5Context md5context)
	{
		// Calling this() first gives the copy its own new arrays, so the loops below fill them
		// instead of sharing the source's arrays.
		this();
		for (int i = 0; i < buffer.length; i++)
		{
			buffer[i] = md5context.buffer[i];
		}
		for (int i = 0; i < state.length; i++)
		{
			state[i] = md5context.state[i];
		}
		for (int i = 0; i < count.length; i++)
		{
			count[i] = md5context.count[i];
		}
	}

}
