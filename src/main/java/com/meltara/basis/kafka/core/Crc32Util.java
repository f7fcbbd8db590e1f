/*
 * Computes the CRC-32 checksum of a byte array as an unsigned long.
 */
package com.meltara.basis.kafka.core;

import java.util.zip.CRC32;

public class Crc32Util
{
	public static long crc32(byte[] bytes)
	{
		CRC32 crc32 = new CRC32();
		crc32.update(bytes);
		return crc32.getValue();
	}
}
