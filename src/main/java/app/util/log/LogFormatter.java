/*
 * Formats each log record as a single line. The line holds a level character, a month-day
 * timestamp with milliseconds, the thread id, the source class and method when known, and the
 * message. If an exception is attached, its stack trace follows on new lines.
 */
package app.util.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LogFormatter extends Formatter {
    /**
     * The pattern has no year and uses the default time zone.
     */
    public static final DateFormat timeFormat = new SimpleDateFormat("MMdd HH:mm:ss.SSS");

    @Override
    public String format(LogRecord record) {
        int level;

        // The cases match the standard CONFIG, INFO, WARNING and SEVERE values. FINE, FINER,
        // FINEST and custom levels take the default, and each code is written as one character.
        switch (record.getLevel().intValue()) {

            case 700:
                level = 73;
                break;
            case 800:
                level = 87;
                break;
            case 900:
                level = 69;
                break;
            case 1000:
                level = 70;
                break;
            default:
                level = 68;
                break;
        }

        String message = formatMessage(record);
        // Presizes the builder for the fixed parts plus the variable strings. For example, a
        // 10-character message, a 20-character class and a 5-character method give 27+10+20+6 =
        // 63. The builder still grows if the thread id is long.
        int capacity = 27 + message.length();
        String className = record.getSourceClassName();
        String methodName = null;
        if (className != null) {
            capacity += className.length();
            methodName = record.getSourceMethodName();
            if (methodName != null) {
                // The extra one accounts for the dot between class and method.
                capacity += methodName.length() + 1;
            }
        }

        final StringBuilder output = new StringBuilder(capacity);
        output.append((char) level);
        // Uses the time the record was created, not the time it is formatted.
        output.append(timeFormat.format(new Date(record.getMillis())));
        output.append(" T");
        output.append(record.getThreadID());
        if (className != null) {
            output.append(' ');
            output.append(className);
            if (methodName != null) {
                output.append('.');
                output.append(methodName);
            }
        }
        output.append(": ");
        output.append(message);

        Throwable throwable = record.getThrown();
        if (throwable != null) {
            // Starts the stack trace on its own line below the message.
            output.append(System.getProperty("line.separator"));
            StringWriter sw = new StringWriter();
            try {
                PrintWriter pw = new PrintWriter(sw);
                throwable.printStackTrace(pw);
                output.append(sw.toString());
                pw.close();
            } catch (NullPointerException ignored) {
            }
        }
        // Every record ends with the platform line separator, so the console handler prints one
        // entry per line.
        output.append(System.getProperty("line.separator"));
        return output.toString();
    }
}
