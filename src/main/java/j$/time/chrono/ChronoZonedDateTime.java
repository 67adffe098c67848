/*
 * Declares a date-time carrying a zone offset and convertible to epoch seconds, generic over its
 * local date type, and comparable with any other such value.
 */
package j$.time.chrono;

import j$.time.LocalDateTime;
import j$.time.LocalTime;
import j$.time.ZoneOffset;
import j$.time.n_2;
import j$.time.temporal.Temporal;

public interface ChronoZonedDateTime<D extends ChronoLocalDate> extends Temporal, Comparable<ChronoZonedDateTime<?>> {
    e_2 a();

    LocalTime f();

    LocalDateTime g();

    ZoneOffset getOffset();

    n_2 j();

    long toEpochSecond();
}
