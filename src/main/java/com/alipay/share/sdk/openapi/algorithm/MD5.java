/*
 * Computes MD5 digests of byte arrays, whole files or a byte range of a file, either as lowercase
 * hex text or as raw bytes. The path and File overloads check that the file exists, open a
 * FileInputStream and pass it to the stream overloads. Those read in buffers of the given size
 * (102400 by default) and feed a MessageDigest. Errors are never thrown: the byte-array hex form
 * returns an empty string, and the other forms return null.
 */
package com.alipay.share.sdk.openapi.algorithm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class MD5
{
  /**
   * Hashes the whole array and writes each digest byte as two hex characters, high nibble first,
   * so the 16 bytes become 32 characters.
   */
  public static String getMessageDigest(byte[] data)
  {
    // lowercase hex digits '0'-'9', 'a'-'f'
    char[] hexDigits = new char[16];
    hexDigits[0] = 48;
    hexDigits[1] = 49;
    hexDigits[2] = 50;
    hexDigits[3] = 51;
    hexDigits[4] = 52;
    hexDigits[5] = 53;
    hexDigits[6] = 54;
    hexDigits[7] = 55;
    hexDigits[8] = 56;
    hexDigits[9] = 57;
    hexDigits[10] = 97;
    hexDigits[11] = 98;
    hexDigits[12] = 99;
    hexDigits[13] = 100;
    hexDigits[14] = 101;
    hexDigits[15] = 102;
 
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(data);
      byte[] hash = digest.digest();
      int length = hash.length;
      char[] hexChars = new char[length * 2];
      int pos = 0;
      int index = 0;
      while (index < length)
      {
        int value = hash[index];
        int next = pos + 1;
        // The mask is applied after the unsigned shift, so a negative byte still indexes 0-15:
        // 0xAB is the int -85, >>> 4 leaves ...FA, and & 0xF keeps 0xA, written as 'a'; the next
        // step writes 'b'.
        hexChars[pos] = hexDigits[(0xF & value >>> 4)];
        pos = next + 1;
        hexChars[next] = hexDigits[(value & 0xF)];
        index += 1;
      }

      String str = new String(hexChars);
      return str;
    }
    catch (Exception e)
    {
    }
    return "";
  }
 
  public static byte[] getRawDigest(byte[] data)
  {
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(data);
      return digest.digest();
    }
    catch (Exception e)
    {
    }
    return null;
  }
 
  /**
   * Hashes length bytes starting at startPos, reading size bytes per call; bad arguments, a short
   * skip or any exception give null.
   */
  public static String getMD5(FileInputStream fileinputstream, int size, int startPos, int length)
  {
    if ((fileinputstream == null) || (size <= 0) || (startPos < 0) || (length <= 0))
    {
      return null;
    }
 
    try
    {
      // skip can stop early, for example when startPos lies past the end of the file, and then
      // there is no range to hash.
      if (fileinputstream.skip(startPos) < startPos)
      {
    	  return null;
      }
      MessageDigest messagedigest = MessageDigest.getInstance("MD5");
 
      StringBuilder hex = new StringBuilder(32);
      byte[] buffer = new byte[size];
      int len;
      for (int readLength = 0; ((len = fileinputstream.read(buffer)) != -1) && (readLength < length); )
      {
        readLength += len;
        // Only the part of the last read that falls inside the range is hashed: with length 150
        // and size 100, the second read raises readLength to 200, so 150 - (200 - 100) = 50 bytes
        // are added.
        if (readLength <= length)
        {
          messagedigest.update(buffer, 0, len);
        }
        else
        {
          messagedigest.update(buffer, 0, length - (readLength - len));
        }
      }
      byte[] hash = messagedigest.digest();
 
      for (int i = 0; i < hash.length; i++)
      {
    	// Adding 256 forces three hex digits so a leading zero survives: byte 0x0A gives 266, then
    	// "10a", and substring(1) leaves "0a".
    	hex.append(Integer.toString((hash[i] & 0xFF) + 256, 16).substring(1));
      }
      
      return hex.toString();
    }
    catch (Exception ex) {
    }
    return null;
  }
 
  /**
   * Hashes everything from the stream's current position to its end; the stream is left open for
   * the caller to close.
   */
  public static String getMD5(FileInputStream fileinputstream, int size)
  {
    if ((fileinputstream == null) || (size <= 0))
    {
      return null;
    }
    try
    {
      MessageDigest messagedigest = MessageDigest.getInstance("MD5");
 
      StringBuilder hex = new StringBuilder(32);
      byte[] buffer = new byte[size];
 
      int len;
      while ((len = fileinputstream.read(buffer)) != -1)
      {
        messagedigest.update(buffer, 0, len);
      }
      byte[] hash = messagedigest.digest();
      for (int i=0;i<hash.length;i++) {
    	  hex.append(Integer.toString((hash[i] & 0xFF) + 256, 16).substring(1));
      }
      return hex.toString();
    }
    catch (Exception ex)
    {
    }
    return null;
  }
 
  /**
   * A null path or a missing file gives null; otherwise the whole file is hashed with 100 KB
   * reads.
   */
  public static String getMD5(String filePath)
  {
    if (filePath != null)
    {
      File file = new File(filePath);
      if (file.exists())
      {
        return getMD5(file, 102400);
      }
    }
    return null;
  }
 
  public static String getMD5(File file)
  {
    return getMD5(file, 102400);
  }
 
  public static String getMD5(File file, int size)
  {
    if ((file == null) || (size <= 0) || (!file.exists()))
    {
      return null;
    }
    // This method opens the stream itself and closes it in finally, because the stream overload
    // does not close it.
    FileInputStream fileinputstream = null;
    try
    {
      fileinputstream = new FileInputStream(file);
      // The buffer is capped at the file length, so a small file never gets the 100 KB default. An
      // empty file keeps size, so the inner call returns the digest of empty content.
      String str = getMD5(fileinputstream, (size > file.length() && file.length() > 0) ? (int)file.length() : size);
      fileinputstream.close();
      return str;
    }
    catch (Exception e)
    {
    	if (fileinputstream != null) {
			try {
				fileinputstream.close();
			} catch (IOException e1) {
			}
		}
    	return null;
    }
    finally
    {
      if (fileinputstream != null)
      {
        try
        {
          fileinputstream.close();
        }
        catch (IOException closeException)
        {
        }
      }
    }
  }
 
  public static String getMD5(String filePath, int startPos, int length)
  {
    if (filePath != null)
    {
      File file = new File(filePath);
      if (file.exists())
      {
        return getMD5(file, startPos, length);
      }
    }
    return null;
  }
 
  /**
   * Checks the same range rules as the stream overload but fixes the read size at 102400.
   */
  public static String getMD5(File file, int startPos, int length)
  {
    if ((file == null) || (!file.exists()) || (startPos < 0) || (length <= 0)) {
      return null;
    }
 
    FileInputStream fileinputstream = null;
    try
    {
      fileinputstream = new FileInputStream(file);
      String str = getMD5(fileinputstream, 102400, startPos, length);
      fileinputstream.close();
      return str;
    }
    catch (Exception e)
    {
    	if (fileinputstream != null) {
			try {
				fileinputstream.close();
			} catch (IOException e1) {
			}
		}
    	return null;
    }
    finally
    {
      if (fileinputstream != null)
      {
        try
        {
          fileinputstream.close();
        }
        catch (IOException closeException)
        {
        }
      }
    }
  }

}
