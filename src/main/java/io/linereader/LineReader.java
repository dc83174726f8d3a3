package io.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from an input stream. A line ends with '\n'; a '\r' right before it is dropped.
 * Only the charset in {@link Charsets#SUPPORTED} is accepted.
 * Reading and closing are synchronized on the source stream.
 */
public class LineReader implements Closeable {
  /**
   * Line terminators are matched as single bytes, so this reader only works for charsets where
   * these bytes never occur inside a multi-byte character.
   */
  private static final byte CR = '\r';
  private static final byte LF = '\n';

  public final InputStream input;

  public final Charset charset;
  public byte[] buffer;
  public int position;
  public int limit;

  /**
   * Rejects a null charset with NullPointerException and any charset other than Charsets.SUPPORTED
   * with IllegalArgumentException. The stream itself is not checked here.
   */
  public LineReader(InputStream inputStream, Charset charset) {
    if(charset == null)
    	throw new NullPointerException();
    
    if(!charset.equals(Charsets.SUPPORTED))
    	throw new IllegalArgumentException("Unsupported encoding");

    this.input = inputStream;
    this.charset = charset;
    this.buffer = new byte[8192];
  }

  /**
   * Replaces the whole buffer window with the next chunk from the stream. Throws EOFException when
   * the stream is exhausted, so callers never see an empty window at end of input.
   */
  public final void fill() throws IOException {
    int read = input.read(buffer, 0, buffer.length);
    if (read == -1) {
      throw new EOFException();
    }
    position = 0;
    limit = read;
  }

  /**
   * Reads the next line.
   * @return the string contents of single line.
   */
  public String readLine() throws IOException {
    // The source stream is the lock, so readLine and close cannot interleave on the same stream.
    synchronized (input) {
      // A null buffer is the closed marker set by close().
      if (buffer == null) {
        throw new IOException("LineReader is closed");
      }

      //Fill data to buffer.
      if (position >= limit) {
        fill();
      }

      //Search Line Break
      for (int i = position; i != limit; i++) {
        if (buffer[i] == LF) 
        {
          // Drops a trailing CR only if it lies inside this line. For "ab\r\n" at position 0 with
          // LF at 3, len is 3 - 0 - 1 = 2.
          int len = (i != position && buffer[i - 1] == CR) ? i - position - 1 : i - position;
          String res = new String(buffer, position, len, charset.name());
          
          // Skips past the LF so the next call starts on the following line.
          position = i + 1;
          
          return res;
        }
      }

      //The line continues past the buffer; collect it here
      ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
        @Override
        public String toString() {
          // Strips a CR at the end of the collected bytes, including a CR written just before a
          // buffer boundary whose LF arrived in the next chunk.
          int len = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
          try {
            return new String(buf, 0, len, charset.name());
          } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
          }
        }
      };
      //All remain data
      while (true) {
        // Saves the unread tail before fill() overwrites the buffer.
        out.write(buffer, position, limit - position);
        // If fill() throws, limit stays -1 while position is at least 0. The next readLine then
        // refills instead of rescanning stale bytes.
        limit = -1;
        fill();
        
        //Search the refilled buffer for the line break
        for (int i = position; i != limit; i++) {
          if (buffer[i] == LF) {
            // When the LF is the first byte of the new chunk, nothing more needs to be copied.
            if (i != position) {
              out.write(buffer, position, i - position);
            }
            position = i + 1;
            return out.toString();
          }
        }
      }
    }
  }

  @Override
  public void close() throws IOException {
    synchronized (input) {
      // Closes the stream only once; later calls do nothing.
      if (buffer != null) {
        buffer = null;
        input.close();
      }
    }
  }
}
