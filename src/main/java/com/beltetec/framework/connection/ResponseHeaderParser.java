/*
 * Reads the header block of an HTTP response after its status line, then builds the response
 * message with those headers attached. parse first calls the inherited parseHead, then
 * parseHeaderLines reads raw lines from the same input buffer and joins folded continuation lines
 * onto the header they extend. The joined lines are then parsed into Header objects. Two optional
 * limits, taken from the connection params, cap how many header lines are read and how long a
 * joined line may grow.
 */
package com.beltetec.framework.connection;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpMessage;
import org.apache.http.HttpResponseFactory;
import org.apache.http.ParseException;
import org.apache.http.ProtocolException;
import org.apache.http.impl.conn.DefaultResponseParser;
import org.apache.http.io.SessionInputBuffer;
import org.apache.http.message.BasicLineParser;
import org.apache.http.message.LineParser;
import org.apache.http.params.HttpParams;
import org.apache.http.util.CharArrayBuffer;

public final class ResponseHeaderParser extends DefaultResponseParser {
  /**
   * The same buffer is handed to the superclass; parse reads both the status line and the headers
   * from it.
   */
  private final SessionInputBuffer inputBuffer;
  private final int maxHeaderCount;
  private final int maxLineLength;

  public ResponseHeaderParser(SessionInputBuffer buffer, HttpResponseFactory responseFactory, HttpParams params) {
    // A null LineParser is passed here, and parseHeaderLines falls back to BasicLineParser.DEFAULT
    // whenever the parser it receives is null.
    super(buffer, null, responseFactory, params);
    this.inputBuffer = buffer;
    // Both limits default to -1, and any value of zero or below turns the matching check off in
    // parseHeaderLines.
    this.maxHeaderCount = params.getIntParameter("http.connection.max-header-count", -1);
    this.maxLineLength = params.getIntParameter("http.connection.max-line-length", -1);
  }

  private static Header[] parseHeaderLines(SessionInputBuffer buffer,
      int maxHeaderCount, int maxLineLen, LineParser parser) throws IOException, HttpException {
      Object headerParser = parser;
      int i = 0;
      if (buffer == null)
          throw new IllegalArgumentException("Session input buffer may not be null");
      if (headerParser == null)
          headerParser = BasicLineParser.DEFAULT;
      ArrayList headerLines = new ArrayList();
      CharArrayBuffer previous = null;
      CharArrayBuffer current = null;
      // Reading stops at end of stream or at the first empty line, which ends the header block.
      while (true) {
          if (current == null) {
              current = new CharArrayBuffer(64);
          }
          else {
              ((CharArrayBuffer) current).clear();
          }
          int j = buffer.readLine(current);
          if ((j == -1) || (((CharArrayBuffer) current).length() < 1))
          {
              break;
          }
          CharArrayBuffer next;
          // A line counts as a new header when it does not start with a space or tab, or when
          // there is no earlier header for it to continue.
          if ((((CharArrayBuffer) current).charAt(0) != ' ')
              && (((CharArrayBuffer) current).charAt(0) != '\t')
              || (previous == null))
          {
              // A header line with no colon, or with a colon only at index 0, stops reading, but
              // the lines gathered so far are still returned.
              if (((CharArrayBuffer) current).indexOf(':') <= 0)
                  break;
              headerLines.add(current);
              // The buffer now belongs to headerLines, so next is null and a fresh buffer is made
              // on the next pass.
              next = null;
          }
          else {
              // continuation line: append to the previous header, skipping leading whitespace
              int k;
              // k ends at the first character that is neither a space nor a tab.
              for (k = 0; k < ((CharArrayBuffer) current).length(); k++) {
                  int m = ((CharArrayBuffer) current).charAt(k);
                  if ((m != 32)
                      && (m != 9))
                  {
                      break;
                  }
              }
              // The limit applies to the joined length: a 30-char previous line plus "   abc"
              // (length 6, k=3) gives 30+1+6-3=34.
              if ((maxLineLen > 0) && (previous.length() + 1 + ((CharArrayBuffer) current).length() - k > maxLineLen))
              {
                  throw new IOException("Maximum line length limit exceeded");
              }
              previous.append(' ');
              previous.append(current, k, ((CharArrayBuffer) current).length() - k);
              // The spent continuation buffer is reused for the next read, while previous stays
              // the header being built.
              next = current;
              current = previous;
          }
          // The check runs after every line, so with a limit of 3 the exception fires as soon as
          // the third header line is added.
          if ((maxHeaderCount > 0) && (headerLines.size() >= maxHeaderCount)) {
              throw new IOException("Maximum header count exceeded");
          }
          previous = current;
          current = next;
      }
      Header[] headers = new Header[headerLines.size()];
      while (i < headerLines.size()) {
          CharArrayBuffer line = (CharArrayBuffer) headerLines.get(i);
          try {
              // A ParseException from any line becomes a ProtocolException carrying only its
              // message.
              headers[i] = ((LineParser) headerParser).parseHeader((CharArrayBuffer) line);
          } catch (ParseException e) {
              throw new ProtocolException(e.getMessage());
          }
          i++;
      }

      return headers;
  }

  @Override
  public final HttpMessage parse() throws IOException, HttpException {
    HttpMessage message;
    try {
      // The status line is read first; the headers then follow from the same buffer.
      message = parseHead(inputBuffer);
    } catch (ParseException e) {
      throw new ProtocolException(e.getMessage(), e);
    }
    Header[] headers = parseHeaderLines(this.inputBuffer, this.maxHeaderCount, this.maxLineLength, this.lineParser);
    int l = headers.length;
    int i = 0;
    int j = l - 1;
    // Null entries are only filtered out when the last header is null; a null anywhere else is
    // kept.
    if (j >= 0) {
      if (headers[j] == null) {
        i = 1;
      }
    }
    if (i != 0) {
      Object nonNullHeaders = new ArrayList();
      for (int k = 0; k < headers.length; k++) {
        if (headers[k] != null) {
          ((ArrayList)nonNullHeaders).add(headers[k]);
        }
      }
      // If every entry is null, the original array is kept, nulls included.
      if (((ArrayList)nonNullHeaders).size() > 0) {
        headers = new Header[((ArrayList)nonNullHeaders).size()];
        ((ArrayList)nonNullHeaders).toArray(headers);
      }
    }
    ((HttpMessage)message).setHeaders(headers);
    return (HttpMessage)message;
  }
}
