package com.elverel.microservice.headlessbi.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.List;

/**
 * A chunk of result rows sent inside the JSON array of a streamed query response.
 * The response is written as {@code { "data": [} + chunks + {@code ] }}, so each chunk is written
 * as bare comma-separated rows, with a leading comma when rows were already sent.
 */
public class StreamingDataWrapper {
  private final List<Object> m_rows;
  private final boolean m_prependComma;

  /**
   * @param rows the rows of this chunk
   * @param prependComma whether rows were sent before this chunk
   */
  public StreamingDataWrapper(List<Object> rows, boolean prependComma) {
    // The list is kept as passed, not copied.
    m_rows = rows;
    m_prependComma = prependComma;
  }

  public List<Object> getRows() {
    return m_rows;
  }

  public boolean isPrependComma() {
    return m_prependComma;
  }

  /**
   * Writes the rows of a {@link StreamingDataWrapper} one by one as array elements without the
   * enclosing brackets.
   */
  public static class StreamingDataWrapperSerializer extends StdSerializer<StreamingDataWrapper> {

    public StreamingDataWrapperSerializer() {
      super(StreamingDataWrapper.class);
    }

    @Override
    public void serialize(StreamingDataWrapper value, JsonGenerator gen, SerializerProvider provider)
        throws IOException {
      boolean needsComma = value.isPrependComma();
      // A null or empty chunk writes nothing, not even its leading comma, so the caller should set
      // prependComma only once rows were actually sent.
      if (value.getRows() == null) {
        return;
      }
      for (Object row : value.getRows()) {
        if (needsComma) {
          gen.writeRaw(',');
        }
        // Rows are written as consecutive root values of this chunk; the generator separates
        // them with whitespace, which stays valid inside the enclosing JSON array.
        provider.defaultSerializeValue(row, gen);
        // Every row after the first gets a comma. For example, three rows with prependComma true
        // get a comma before each row; with false, only before the second and third.
        needsComma = true;
      }
    }
  }
}
