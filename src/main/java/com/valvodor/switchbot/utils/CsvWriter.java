package com.valvodor.switchbot.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;

/**
 * A simple writer for csv files.
 * <p>
 * <strong>This writer isn't thread-safe.</strong></p>
 *
 */
public final class CsvWriter {

    private char fieldSeparator = ',';
    private char textDelimiter = '"';
    private boolean alwaysDelimitText;
    /**
     * Defaults to the platform line separator; call setLineDelimiter for a fixed one.
     */
    private char[] lineDelimiter = System.getProperty("line.separator").toCharArray();


    public void setFieldSeparator(char fieldSeparator) {
        this.fieldSeparator = fieldSeparator;
    }

    public void setTextDelimiter(char textDelimiter) {
        this.textDelimiter = textDelimiter;
    }

    public void setAlwaysDelimitText(boolean alwaysDelimitText) {
        this.alwaysDelimitText = alwaysDelimitText;
    }

    public void setLineDelimiter(char[] lineDelimiter) {
        // Stores a copy, so later edits to the caller's array do not change what gets written.
        this.lineDelimiter = lineDelimiter.clone();
    }

    /**
     * 将多行数据写入文件
     * @param file 输出文件
     * @param lines 输入多行数据
     * @throws IOException
     */
    public void write(File file, Collection<String[]> lines)
            throws IOException {
        // try-with-resources closes the file even when a line fails. The Writer overload below
        // only flushes.
        try (Writer writer = newFileWriter(file)) {
            write(writer, lines);
        }
    }

    /**
     * 将多行数据写入Writer
     * @param writer 输出参数
     * @param lines 输入多行数据
     * @throws IOException
     */
    public void write(Writer writer, Collection<String[]> lines)
            throws IOException {
        CsvAppender appender = append(writer);
        for (String[] strings : lines) {
            appender.appendLine(strings);
        }
        // Flushes but does not close; whoever passed in the Writer still owns it and must close
        // it.
        appender.flush();
    }

    public CsvAppender append(Writer writer) {
        // The settings are handed over now. Setter calls made later don't affect an appender
        // already returned, because setLineDelimiter swaps in a new array.
        return new CsvAppender(writer, fieldSeparator, textDelimiter,
                alwaysDelimitText, lineDelimiter);
    }

    public static BufferedWriter newFileWriter(File file)
            throws IOException {
        // Always UTF-8, whatever the platform default. FileOutputStream without append replaces
        // any existing content.
        return new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(file), "UTF-8"));
    }

}
