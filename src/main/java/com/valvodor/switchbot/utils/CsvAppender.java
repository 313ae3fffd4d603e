package com.valvodor.switchbot.utils;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes CSV lines to a Writer. A field is put in text delimiters when it contains the separator,
 * the delimiter, a line break or (with alwaysDelimitText) always; a delimiter inside is doubled.
 * A null field is written empty.
 */
public final class CsvAppender {
    private final Writer writer;
    private final char fieldSeparator;
    private final char textDelimiter;
    private final boolean alwaysDelimitText;
    private final char[] lineDelimiter;

    CsvAppender(Writer writer, char fieldSeparator, char textDelimiter, boolean alwaysDelimitText,
                char[] lineDelimiter) {
        this.writer = writer;
        this.fieldSeparator = fieldSeparator;
        this.textDelimiter = textDelimiter;
        this.alwaysDelimitText = alwaysDelimitText;
        this.lineDelimiter = lineDelimiter;
    }

    /**
     * Fields are separated, not terminated: three values give two separators, and an empty call
     * writes only the line delimiter. A null field still gets its separators, so columns stay
     * aligned.
     */
    public void appendLine(String... values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                writer.write(fieldSeparator);
            }
            appendField(values[i]);
        }
        writer.write(lineDelimiter);
    }

    private void appendField(String value) throws IOException {
        if (value == null) {
            return;
        }
        boolean delimit = alwaysDelimitText || value.indexOf(fieldSeparator) >= 0
                || value.indexOf(textDelimiter) >= 0 || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0;
        if (!delimit) {
            writer.write(value);
            return;
        }
        writer.write(textDelimiter);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Doubling keeps the delimiter literal. With '"' as delimiter, a"b is written as
            // "a""b".
            if (c == textDelimiter) {
                writer.write(textDelimiter);
            }
            writer.write(c);
        }
        writer.write(textDelimiter);
    }

    public void flush() throws IOException {
        writer.flush();
    }
}
