package com.elverel.microservice.headlessbi.flight;

import com.google.protobuf.ByteString;
import com.elverel.microservice.headlessbi.util.HBILogger;
import com.elverel.microservice.headlessbi.util.QueryUtility;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

import org.apache.arrow.vector.BigIntVector;
import org.apache.arrow.vector.BitVector;
import org.apache.arrow.vector.DateDayVector;
import org.apache.arrow.vector.FieldVector;
import org.apache.arrow.vector.Float8Vector;
import org.apache.arrow.vector.TimeStampMicroVector;
import org.apache.arrow.vector.VarCharVector;

/**
 * Writes a single cell value from the VDS response into an Arrow {@link FieldVector}.
 * Dispatches on the vector type (detected at runtime) rather than the VDS DataType,
 * so type conversion logic lives in one place.
 *
 * <p>Called by {@link ArrowFlightExecuteQueryResponseObserver#populateVectorsFromRows} for each
 * value in each row of a streamed {@code StreamData} event.</p>
 */
public class ArrowValueWriter {

    /**
     * index is the row position within the current batch; setSafe grows the vector's buffers as
     * needed.
     */
    public static void writeValue(final FieldVector vector, final int index, final Object value) {
        if (value == null) {
            // Nulls bypass the type checks, so a null is accepted in any column.
            vector.setNull(index);
            return;
        }
        try {
            if (vector instanceof BigIntVector) {
                writeLong((BigIntVector) vector, index, value);
            } else if (vector instanceof Float8Vector) {
                writeDouble((Float8Vector) vector, index, value);
            } else if (vector instanceof VarCharVector) {
                writeString((VarCharVector) vector, index, value);
            } else if (vector instanceof BitVector) {
                writeBoolean((BitVector) vector, index, value);
            } else if (vector instanceof DateDayVector) {
                writeDate((DateDayVector) vector, index, value);
            } else if (vector instanceof TimeStampMicroVector) {
                writeTimestamp((TimeStampMicroVector) vector, index, value);
            } else {
                throw new IllegalStateException("Unsupported Arrow vector type: " + vector.getClass().getSimpleName());
            }
        } catch (RuntimeException e) {
            // Only known special values are logged verbatim; other values are logged by type.
            String loggedValue = QueryUtility.isKnownSpecialValue(value)
                    ? (String) value
                    : "<" + value.getClass().getSimpleName() + ">";
            // For date and timestamp columns, it also logs whether the value's text parses as an
            // ISO date. This separates a wrong Java type from an unparsable value.
            String dateDiagnostic = (vector instanceof DateDayVector || vector instanceof TimeStampMicroVector)
                    ? " looksLikeDate=" + looksLikeDate(value)
                    : "";
            HBILogger.logErrorDirect(
                    "Arrow Flight write failed: vectorType=" + vector.getClass().getSimpleName()
                            + " index=" + index
                            + " valueClass=" + value.getClass().getSimpleName()
                            + " value=" + loggedValue
                            + dateDiagnostic, e);
            // Rethrown after logging so the caller's batch fails and its error path runs.
            throw e;
        }
    }

    /**
     * Check if a value parses as an ISO date or datetime.
     * Used for error logging to quickly identify date parsing failures.
     */
    private static boolean looksLikeDate(Object value) {
        String str = value.toString(); // Safe for all types: String, ByteString, etc.
        try {
            // Accepts only ISO forms such as yyyy-MM-dd, or yyyy-MM-ddTHH:mm for the datetime
            // attempt.
            LocalDate.parse(str);
            return true;  // Parseable as a date
        } catch (DateTimeParseException e1) {
            try {
                LocalDateTime.parse(str);
                return true;  // Parseable as a datetime
            } catch (DateTimeParseException e2) {
                return false;  // Not parseable as date/datetime
            }
        }
    }

    // -------------------------------------------------------------------------
    // Type-specific write helpers
    // -------------------------------------------------------------------------

    private static void writeLong(BigIntVector vector, int index, Object value) {
        if (value instanceof Number) {
            // Fractions are truncated toward zero, so 2.9 is stored as 2.
            vector.setSafe(index, ((Number) value).longValue());
        } else {
            throw new IllegalStateException(
                    "Expected Number for BigIntVector but got " + value.getClass().getSimpleName());
        }
    }

    private static void writeDouble(Float8Vector vector, int index, Object value) {
        if (value instanceof Number) {
            // A long above 2^53 may lose precision as a double.
            vector.setSafe(index, ((Number) value).doubleValue());
        } else {
            throw new IllegalStateException(
                    "Expected Number for Float8Vector but got " + value.getClass().getSimpleName());
        }
    }

    private static void writeString(VarCharVector vector, int index, Object value) {
        // Strings are encoded explicitly as UTF-8, independent of the platform default encoding.
        // ByteString values are copied as raw bytes without decoding.
        if (value instanceof String) {
            vector.setSafe(index, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof ByteString) {
            vector.setSafe(index, ((ByteString) value).toByteArray());
        } else {
            throw new IllegalStateException(
                    "Expected String for VarCharVector but got " + value.getClass().getSimpleName());
        }
    }

    private static void writeBoolean(BitVector vector, int index, Object value) {
        if (value instanceof Boolean) {
            // Stored as 1 for true and 0 for false.
            vector.setSafe(index, ((Boolean) value) ? 1 : 0);
        } else {
            throw new IllegalStateException(
                    "Expected Boolean for BitVector but got " + value.getClass().getSimpleName());
        }
    }

    private static void writeDate(DateDayVector vector, int index, Object value) {
        // Accept both LocalDateTime and LocalDate; only the date part is stored.
        if (value instanceof LocalDateTime) {
            // The time of day is dropped. For example, 23:00 on the day after the epoch is stored
            // as 1.
            int epochDays = (int) ((LocalDateTime) value).toLocalDate().toEpochDay();
            vector.setSafe(index, epochDays);
        } else if (value instanceof LocalDate) {
            vector.setSafe(index, (int) ((LocalDate) value).toEpochDay());
        } else {
            throw new IllegalStateException(
                    "Expected LocalDateTime or LocalDate for DateDayVector but got " +
                            value.getClass().getSimpleName());
        }
    }

    private static void writeTimestamp(TimeStampMicroVector vector, int index, Object value) {
        if (value instanceof LocalDateTime) {
            // Normal path - treat as UTC and convert to Unix microseconds
            LocalDateTime ldt = (LocalDateTime) value;
            // The value is read as UTC. One second after the epoch is stored as 1,000,000.
            long epochMicros = ChronoUnit.MICROS.between(Instant.EPOCH, ldt.toInstant(ZoneOffset.UTC));
            vector.setSafe(index, epochMicros);
        } else if (value instanceof LocalTime) {
            // Time-only value: anchor it at 1970-01-01 UTC.
            vector.setSafe(index, ((LocalTime) value).toNanoOfDay() / 1000L);
        } else {
            throw new IllegalStateException(
                    "Expected LocalDateTime or LocalTime for TimeStampMicroVector but got " +
                            value.getClass().getSimpleName());
        }
    }
}
